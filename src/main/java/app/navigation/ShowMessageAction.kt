/*
 * Opens the order detail screen for the given order, keyed by its code, without popping anything.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.order2.Order
import ui.order.detail.navigateToOrderDetail

internal class ShowMessageAction(private val navController: NavHostController) : (Order) -> Unit {
    override fun invoke(order: Order) {
        navController.navigateToOrderDetail(order.code)
    }
}
