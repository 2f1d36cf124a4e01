/*
 * Order callback that opens order detail for the order's code. No other field of the order is
 * used.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.order2.Order
import ui.order.detail.navigateToOrderDetail

class ShowBannerLambda(
    private val navController: y_2
) : (Order) -> Unit {

    fun showBanner(order: Order) {
        navController.navigateToOrderDetail(order.code)
    }

    override fun invoke(order: Order) = showBanner(order)
}
