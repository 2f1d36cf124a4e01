/*
 * Zero-argument callback that signs out, calls closeMenu on the controller, then asks AppState to
 * navigate to the MENU top-level destination.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import ui.app.AppState

internal class ClosedMenu(
    private val appState: AppState,
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        appState.signOut()
        navController.closeMenu()
        appState.navigateToTopLevel(TopLevelDestination.MENU)
    }
}
