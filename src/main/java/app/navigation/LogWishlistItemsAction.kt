package app.navigation

import O1.y_2
import app.util.LinkUtils
import ui.app.AppState

class LogWishlistItemsAction(
    private val navController: y_2,
    private val appState: AppState
) : () -> Unit {

    /**
     * Opens appState.termsUrl. The controller only supplies B() to LinkUtils.
     */
    fun logWishlistItems() = LinkUtils.openUrl(navController.B(), appState.termsUrl)

    override fun invoke() = logWishlistItems()
}
