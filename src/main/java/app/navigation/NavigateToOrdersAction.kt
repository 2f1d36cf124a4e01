/*
 * Switches to the orders top-level destination through the shared app state.
 */
package app.navigation

import ui.app.AppState

internal class NavigateToOrdersAction(private val appState: AppState) : () -> Unit {
    override fun invoke() = appState.navigateToTopLevel(NavDestination.ORDERS)
}
