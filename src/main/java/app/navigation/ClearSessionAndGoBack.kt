/*
 * Zero-argument callback that signs out through AppState and then calls dismissDialog; the
 * expanded state is left untouched here.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import ui.app.AppState

internal class ClearSessionAndGoBack(
    private val appState: AppState,
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        appState.signOut()
        navController.dismissDialog()
    }
}
