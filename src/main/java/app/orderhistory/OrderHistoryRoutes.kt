/*
 * Route name and navigate helper for the order history screen.
 */
package app.orderhistory

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * The one route string both helpers below use; renaming it keeps navigation and registration in
 * step, since both read this constant.
 */
internal const val ORDER_HISTORY_ROUTE = "order_history_route"

/**
 * Navigates to the screen registered by orderHistoryScreen; a null navOptions leaves the
 * navigation call with no options applied.
 */
fun NavController.addOrderHistoryRoute(navOptions: NavOptions?) {
    // NavController throws IllegalArgumentException if no destination with this route is in the
    // graph.
    navigate(ORDER_HISTORY_ROUTE, navOptions)
}
