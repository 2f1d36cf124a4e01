/*
 * Launches the privacy policy URL from app state with the controller's context, without popping
 * any screen.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.util.LinkUtils
import ui.app.AppState

internal class ShareOrderLinkAction(private val navController: NavHostController, private val appState: AppState) : () -> Unit {
    override fun invoke() = LinkUtils.openUrl(navController.context, appState.privacyPolicyUrl)
}
