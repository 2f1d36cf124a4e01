/*
 * Builds a link-click callback that logs ad impressions, then tries the URL as a deep link, with a
 * fallback if navigation throws.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import androidx.compose.runtime.State as H1_2
import analytics.AppAnalytics
import android.net.Uri
import app.ui.locationpicker.navigateToLocationPicker
import app.checkout.CartItemModel
import app.util2.CartUtils
import ui.app.AppState

internal fun LinkClickHandler(
    analytics: AppAnalytics,
    navController: y_2,
    appState: AppState,
    loginState: H1_2<CartItemModel>
) = { url: String ->
    val path = url.split("://").getOrNull(1)
    val segments = (path ?: "").split("/")
    if (segments.size >= 3) {
        analytics.logEvent("ad_impression", AdParamsProvider(segments))
    }
    // A link the nav graph can't handle falls back to the menu or the location picker
    val result = runCatching { navController.navigate(Uri.parse(url)) }
    if (result.exceptionOrNull() != null) {
        // CartUtils.hasLocation on the current cart model decides the fallback, read only when
        // navigate threw.
        if (CartUtils.hasLocation(loginState.value)) {
            appState.navigateToTopLevel(NavDestination.MENU)
        } else {
            navController.navigateToLocationPicker()
        }
    }
}
