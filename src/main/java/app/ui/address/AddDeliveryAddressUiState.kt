/*
 * Holds the form state for adding a delivery address; canSubmit is computed at construction, so
 * each copy recomputes it.
 */
package app.ui.address

import app.error.ErrorMessage

data class AddDeliveryAddressUiState(
    val address: String = "",
    val addressError: ErrorMessage? = null,
    val apartment: String = "",
    val apartmentError: ErrorMessage? = null,
    val isHome: Boolean = true,
    val isSaved: Boolean = false,
) {
    val canSubmit: Boolean = address.isNotEmpty() && apartment.isNotEmpty()
            && addressError == null && apartmentError == null
}
