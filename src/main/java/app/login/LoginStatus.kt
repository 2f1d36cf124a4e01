package app.login

import app.model.UserProfile

/**
 * A null status in the UI state means no login has been attempted yet.
 */
sealed class LoginStatus {
    data object Loading : LoginStatus()

    data class Success(val me: UserProfile) : LoginStatus()

    data object Error : LoginStatus()
}
