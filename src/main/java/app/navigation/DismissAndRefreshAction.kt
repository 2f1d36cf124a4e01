/*
 * Pops the current screen, then navigates to the cart, so the cart takes its place on top.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.cart.navigateToCart

internal class DismissAndRefreshAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        navController.navigateToCart()
    }
}
