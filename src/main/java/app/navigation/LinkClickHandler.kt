package app.navigation

import O1.y_2
import W.H1_2
import analytics.AppAnalytics
import android.net.Uri
import locationpicker.navigateToLocationPicker
import model.isUsable
import ui.AppState

internal fun LinkClickHandler(
    analytics: AppAnalytics,
    navController: y_2,
    appState: AppState,
    loginState: H1_2<LoginState>
) = { url: String ->
    val path = url.split("://").getOrNull(1)
    val segments = (path ?: "").split("/")
    if (segments.size >= 3) {
        analytics.logEvent("ad_impression", AdImpressionMapProvider(segments))
    }
    // A link the nav graph can't handle falls back to the menu or the location picker
    val result = runCatching { navController.navigate(Uri.parse(url)) }
    if (result.exceptionOrNull() != null) {
        // Any exception thrown by navigate takes this path, not only a link the graph can't match.
        if (loginState.cartStatus.isUsable) {
            appState.navigateToDestination(NavDestination.MENU)
        } else {
            navController.navigateToLocationPicker()
        }
    }
}
