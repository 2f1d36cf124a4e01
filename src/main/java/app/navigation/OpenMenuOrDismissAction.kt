package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.checkout.CartItemModel
import app.util2.CartUtils
import app.ui.locationpicker.navigateToLocationPicker
import ui.app.AppState

/**
 * Orderability is read from state each time the action runs, so a status change after construction
 * is honored.
 */
internal class OpenMenuOrDismissAction(private val appState: AppState, private val navController: NavHostController, private val state: State<CartItemModel>) : () -> Unit {
    override fun invoke() {
        // Go to the menu when ordering is possible, otherwise ask for a location first.
        if (CartUtils.hasLocation(state.value)) appState.navigateToTopLevel(NavDestination.MENU)
        else navController.navigateToLocationPicker()
    }
}
