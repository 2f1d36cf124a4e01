/*
 * Outcome of a login attempt: pending, succeeded with a user profile, or failed.
 */
package app.login

import profile.UserProfile

sealed class LoginStatus {
    data object Loading : LoginStatus()

    data class Success(val user: UserProfile) : LoginStatus()

    data object Error : LoginStatus()
}
