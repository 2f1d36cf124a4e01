/*
 * Action that passes the controller's context and the app state's terms URL to LinkUtils.openUrl.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.util.LinkUtils
import ui.app.AppState

class LogWishlistItemsAction(
    private val navController: y_2,
    private val appState: AppState
) : () -> Unit {

    fun logWishlistItems() = LinkUtils.openUrl(navController.context, appState.termsUrl)

    override fun invoke() = logWishlistItems()
}
