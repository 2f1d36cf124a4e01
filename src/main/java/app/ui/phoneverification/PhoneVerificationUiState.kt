/*
 * Immutable state for the phone verification screen; selectedPrefix and canSubmit are computed
 * from the other fields whenever an instance is built, so every copy recomputes them.
 */
package app.ui.phoneverification

import app.checkout.PhonePrefix
import app.error.GenericError

data class PhoneVerificationUiState(
    val screenLoading: Boolean = true,
    val loading: Boolean = false,
    val phonePrefixes: List<PhonePrefix> = emptyList(),
    val phone: String = "",
    val phoneError: GenericError? = null,
    val email: String,
    val password: String
) {
    val selectedPrefix: PhonePrefix? = phonePrefixes.find { it.selected }
    val canSubmit = selectedPrefix != null && phone.isNotEmpty() && phoneError == null
}
