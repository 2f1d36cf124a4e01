package app.navigation

import navigation.NavController2
import ui.app.AppState

internal class ClearSessionAndGoBack(
    private val appState: AppState,
    private val navController: NavController2,
) : () -> Unit {
    /**
     * Unlike ClearSessionAndDismiss, this leaves the expanded state untouched.
     */
    override fun invoke() {
        appState.signOut()
        navController.dismissDialog()
    }
}
