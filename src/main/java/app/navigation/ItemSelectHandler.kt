/*
 * Returns a callback navigating to order detail by the selected order's code.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.order2.Order
import ui.order.detail.navigateToOrderDetail

internal fun ItemSelectHandler(navController: y_2) = { order: Order ->
    navController.navigateToOrderDetail(order.code)
}
