/*
 * String callback that turns its argument into an absolute URL through AppState.toAbsoluteUrl and
 * opens the result with LinkUtils using the controller's context.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.util.LinkUtils
import ui.app.AppState

internal class LookupAddress(
    private val navController: NavController2,
    private val appState: AppState,
) : (String) -> Unit {
    override fun invoke(it: String) {
        val absoluteUrl = appState.toAbsoluteUrl(it)
        LinkUtils.openUrl(navController.context, absoluteUrl)
    }
}
