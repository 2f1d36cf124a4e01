package app.navigation

import O1.y_2
import app.order2.Order
import orderdetail.navigateToOrderDetail

/**
 * Same as ItemSelectHandler: only order.code reaches the order detail screen.
 */
internal fun ItemSelectAltHandler(navController: y_2) = { order: Order ->
    navigateToOrderDetail(navController, order.code)
}
