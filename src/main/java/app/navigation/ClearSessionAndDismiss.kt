/*
 * Zero-argument callback that resets the expanded state to null, signs out through AppState, then
 * calls dismissDialog on the navigation controller, in that order.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import state.MutableExpandedState
import ui.app.AppState

internal class ClearSessionAndDismiss(
    private val appState: AppState,
    private val navController: NavController2,
    private val expandedState: MutableExpandedState,
) : () -> Unit {
    override fun invoke() {
        setExpandedState(expandedState, null)
        appState.signOut()
        navController.dismissDialog()
    }
}
