package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.checkout.CartStatus
import app.ui.locationpicker.navigateToLocationPicker
import ui.app.AppState

/**
 * Orderability is read from state each time the action runs, so a status change after construction
 * is honored.
 */
internal class OpenMenuOrDismissAction(private val appState: AppState, private val navController: NavHostController, private val state: State<CartStatus>) : () -> Unit {
    override fun invoke() {
        // Go to the menu when ordering is possible, otherwise ask for a location first.
        if (CartStatus.isOrderable(state.cartStatus)) appState.navigateToTopLevel(NavDestination.MENU)
        else navController.navigateToLocationPicker()
    }
}
