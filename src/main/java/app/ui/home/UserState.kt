/*
 * Marks the user as guest, logged in, or still loading.
 */
package app.ui.home

sealed class UserState {
    data object Guest : UserState()
    data object LoggedIn : UserState()

    data object Loading : UserState()
}
