/*
 * Resets checkout on the controller first, then switches the app state to the rewards top-level
 * destination.
 */
package app.navigation

import androidx.navigation.NavHostController
import ui.app.AppState

internal class ResetAndOpenRewardsAction(private val navController: NavHostController, private val appState: AppState) : () -> Unit {
    override fun invoke() {
        navController.resetCheckout()
        appState.navigateToTopLevel(NavDestination.REWARDS)
    }
}
