/*
 * Registers the order history destination on a navigation graph. The composable at
 * ORDER_HISTORY_ROUTE renders OrderHistoryRoute and hands the modifier and every click callback to
 * it unchanged, so the code that builds the graph decides what each click does.
 */
package app.orderhistory

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.checkout.GeoPoint
import app.order2.Order

fun NavGraphBuilder.orderHistoryScreen(
    modifier: Modifier = Modifier,
    onOrderAgainClick: (Order) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onOrderNowClick: () -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit
) {
    // The callbacks are captured when the graph is built, so each time this route is shown it uses
    // the ones given to orderHistoryScreen.
    composable(
        route = ORDER_HISTORY_ROUTE
    ) {
        OrderHistoryRoute(
            modifier = modifier,
            onOrderAgainClick = onOrderAgainClick,
            onOrderDetailsClick = onOrderDetailsClick,
            onOrderNowClick = onOrderNowClick,
            onContactStoreClick = onContactStoreClick,
            onGetDirectionsClick = onGetDirectionsClick
        )
    }
}
