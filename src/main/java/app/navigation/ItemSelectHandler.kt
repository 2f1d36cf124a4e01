package app.navigation

import O1.y_2
import app.order2.Order
import orderdetail.navigateToOrderDetail

/**
 * Only the order's code reaches the order detail screen.
 */
internal fun ItemSelectHandler(navController: y_2) = { order: Order ->
    navigateToOrderDetail(navController, order.code)
}
