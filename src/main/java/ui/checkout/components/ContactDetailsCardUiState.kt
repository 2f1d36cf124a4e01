package ui.checkout.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di.StringKeys
import app.error.ApiError
import app.error.GenericError
import design.components.DropdownMenuItemState

/**
 * Holds the contact card's field values and errors; emailError and phoneError use different error
 * types.
 */
data class ContactDetailsCardUiState(
    val required: Boolean,
    val expanded: Boolean,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val emailError: ApiError?,
    val phoneError: GenericError?,
    val shouldTextOrderUpdates: Boolean = false,
    val textOrderUpdateContent: String? = null,
    val phonePrefixes: List<DropdownMenuItemState>,
    val selectedPhonePrefix: DropdownMenuItemState?
) {
    /**
     * Handles the content of the subtitle of the card when it is not expanded
     *
     * @return a string representing the content of the field for that section
     */
    @Composable
    fun getUnexpandedSubTitle(): String {
        // When required is true the subtitle is a fixed prompt string, so the entered name and
        // phone are not shown.
        return if (required) {
            stringResource(StringKeys.contact_details_required)
        } else {
            "$firstName $phone"
        }
    }
}
