/*
 * Holds everything the change-password screen draws: field values, their validation errors, the
 * loading flag and a success flag.
 */
package app.ui.changepassword

import app.error.NetworkError
import app.error.ValidationError

data class ChangePasswordUiState(
    val loading: Boolean = false,
    val password: String = "",
    val passwordError: NetworkError? = null,
    val confirmPassword: String = "",
    val confirmPasswordError: ValidationError? = null,
    val passwordChanged: Boolean = false
) {
    /**
     * Computed per instance, so every copy() recalculates it from the new fields.
     */
    val canSubmit: Boolean = password.isNotEmpty() &&
            passwordError == null &&
            confirmPassword.isNotEmpty() &&
            confirmPasswordError == null
}
