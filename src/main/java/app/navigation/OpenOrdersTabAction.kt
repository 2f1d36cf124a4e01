/*
 * Action that asks the app state to switch to the top-level ORDERS destination.
 */
package app.navigation

import ui.app.AppState

class OpenOrdersTabAction(
    private val appState: AppState
) : () -> Unit {

    fun openOrdersTab() = appState.navigateToTopLevel(NavDestination.ORDERS)

    override fun invoke() = openOrdersTab()
}
