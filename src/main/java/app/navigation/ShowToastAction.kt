/*
 * Navigates to order detail using the order's code; the current screen stays on the back stack.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.order2.Order
import ui.order.detail.navigateToOrderDetail

internal class ShowToastAction(private val navController: NavHostController) : (Order) -> Unit {
    override fun invoke(order: Order) {
        navController.navigateToOrderDetail(order.code)
    }
}
