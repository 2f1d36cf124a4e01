/*
 * Zero-argument callback that asks AppState to navigate to the REWARDS top-level destination.
 */
package app.navigation

import ui.app.AppState

internal class NavigateToRewards(
    private val appState: AppState,
) : () -> Unit {
    override fun invoke() {
        appState.navigateToTopLevel(TopLevelDestination.REWARDS)
    }
}
