/*
 * Pops the current screen, then opens the URL that the app state builds from the given path, using
 * the controller's context.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.util.LinkUtils
import ui.app.AppState

internal class ShareNamedLinkAction(private val navController: NavHostController, private val appState: AppState) : (String) -> Unit {
    override fun invoke(path: String) {
        navController.popBackStack()
        LinkUtils.openUrl(navController.context, appState.toAbsoluteUrl(path))
    }
}
