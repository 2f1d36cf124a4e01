/*
 * String callback that resolves its argument with AppState.toAbsoluteUrl, then opens that URL
 * through LinkUtils with the navigation controller's context.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.util.LinkUtils
import ui.app.AppState

internal class LookupUrl(
    private val navController: NavController2,
    private val appState: AppState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val absoluteUrl = appState.toAbsoluteUrl(it)
        LinkUtils.openUrl(navController.context, absoluteUrl)
    }
}
