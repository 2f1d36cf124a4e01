/*
 * Holds the whole sign-up form as one immutable snapshot: field values, their validation errors,
 * loading flags, and the fetched subscription and profile. The view model replaces it with
 * modified copies.
 */
package ui.auth.signup

import app.checkout.CustomerSubscription
import app.error.ApiError
import app.error.NetworkError
import app.error.ValidationError
import profile.UserProfile

data class SignUpUiState(
    val screenLoading: Boolean,
    val loading: Boolean,
    val loggedIn: Boolean,
    val email: String,
    val emailError: ApiError?,
    val password: String,
    val passwordError: NetworkError?,
    val confirmPassword: String,
    val confirmPasswordError: ValidationError?,
    val optInNewsletter: Boolean,
    val customerSubscription: CustomerSubscription?,
    val me: UserProfile?
) {
    /**
     * Computed once per instance from the constructor values. For example, email "a" and password
     * "b" with an empty confirmPassword give false even when no error is set.
     */
    val complete = email.isNotEmpty()
            && password.isNotEmpty()
            && confirmPassword.isNotEmpty()
            && emailError == null
            && passwordError == null
            && confirmPasswordError == null

    companion object {
        /**
         * Starts with screenLoading true and the newsletter opted in; both hold until the view
         * model's subscription fetch finishes.
         */
        val defaultState = SignUpUiState(
            screenLoading = true,
            loading = false,
            loggedIn = false,
            email = "",
            emailError = null,
            password = "",
            passwordError = null,
            confirmPassword = "",
            confirmPasswordError = null,
            optInNewsletter = true,
            customerSubscription = null,
            me = null
        )
    }
}
