/*
 * Boolean callback that resets the expanded state to null, calls closeMenu, then navigates
 * AppState to MENU; the Boolean argument is never read, so every call does the same.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import state.MutableExpandedState
import ui.app.AppState

internal class ToggleMenu(
    private val navController: NavController2,
    private val appState: AppState,
    private val expandedState: MutableExpandedState,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        setExpandedState(expandedState, null)
        navController.closeMenu()
        appState.navigateToTopLevel(TopLevelDestination.MENU)
    }
}
