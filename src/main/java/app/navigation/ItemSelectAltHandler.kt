/*
 * Builds a callback opening the order detail screen for the order's code.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.order2.Order
import ui.order.detail.navigateToOrderDetail

internal fun ItemSelectAltHandler(navController: y_2) = { order: Order ->
    navController.navigateToOrderDetail(order.code)
}
