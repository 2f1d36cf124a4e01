/*
 * Retries by popping the current screen and then navigating to the cart, in that order.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.cart.navigateToCart

internal class RetryLoadAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        navController.navigateToCart()
    }
}
