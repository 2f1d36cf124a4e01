/*
 * Registers the order tracker screen in a navigation graph under a route that carries a required
 * tracking id. The screen can be reached by route or by deep link, and its callbacks are passed
 * through to OrderTrackerRoute.
 */
package order.tracker

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.util.AppLinks
import app.checkout.GeoPoint
import app.order2.Order

/**
 * This key must match the "trackingId" key that TrackingArgs reads from SavedStateHandle.
 */
private const val ARG_TRACKING_ID = "trackingId"
const val ROUTE_ORDER_TRACKER = "order_tracker_route"

fun NavGraphBuilder.addOrderTrackerScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    // To navigate here, append "/" and the id to ROUTE_ORDER_TRACKER; the deep link uses the same
    // placeholder.
    composable(
        "$ROUTE_ORDER_TRACKER/{$ARG_TRACKING_ID}",
        arguments = listOf(navArgument(ARG_TRACKING_ID) {
            type = NavType.StringType
            nullable = false
        }),
        deepLinks = AppLinks.buildDeepLinks("checkout/order-tracker/{$ARG_TRACKING_ID}"),
    ) {
        OrderTrackerRoute(modifier, goBack = goBack, onOrderDetailsClick = onOrderDetailsClick, onContactStoreClick = onContactStoreClick, onGetDirectionsClick = onGetDirectionsClick)
    }
}
