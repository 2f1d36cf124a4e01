/*
 * Immutable snapshot of the login form, its per-field errors and the attempt status.
 */
package app.login

import app.error.ApiError
import app.error.NetworkError

data class LoginUiState(
    val email: String ,
    val emailError: ApiError?,
    val password: String ,
    val passwordError: NetworkError?,
    val loginStatus:LoginStatus?,
) {
    companion object {
        private val EMPTY: LoginUiState = LoginUiState("", null, "", null, null)
        fun getEmpty(): LoginUiState {
            return EMPTY
        }
    }


    /**
     * Computed once per instance; any blank field or non-null error makes it false.
     */
    val canSubmit =
        email.isNotEmpty() && password.isNotEmpty()
                && emailError == null && passwordError == null
}
