/*
 * Zero-argument callback that opens AppState.termsUrl through LinkUtils, using the navigation
 * controller only to supply a context.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.util.LinkUtils
import ui.app.AppState

internal class OpenTerms(
    private val navController: NavController2,
    private val appState: AppState,
) : () -> Unit {
    override fun invoke() {
        LinkUtils.openUrl(navController.context, appState.termsUrl)
    }
}
