/*
 * Action that passes the controller's context and the app state's privacy policy URL to
 * LinkUtils.openUrl.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.util.LinkUtils
import ui.app.AppState

class LogCartItemsAction(
    private val navController: y_2,
    private val appState: AppState
) : () -> Unit {

    fun logCartItems() = LinkUtils.openUrl(navController.context, appState.privacyPolicyUrl)

    override fun invoke() = logCartItems()
}
