/*
 * Immutable snapshot of the screen. submitEnabled is computed when each instance is built, so
 * every copy recomputes it.
 */
package app.ui.reset_password

import app.error.ErrorMessage

data class ResetPasswordUiState(
    val loading: Boolean = false,
    val email: String = "",
    val emailError: ErrorMessage? = null,
    val emailSent: Boolean = false
) {
    val submitEnabled: Boolean = email.isNotEmpty() && emailError == null

    companion object {
        val defaultState = ResetPasswordUiState()
    }
}
