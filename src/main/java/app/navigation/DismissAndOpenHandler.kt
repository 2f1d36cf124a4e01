/*
 * Builds a callback that pops the current back-stack entry, then opens the cart.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.cart.navigateToCart

internal fun DismissAndOpenHandler(navController: y_2) = {
    navController.popBackStack()
    navigateToCart(navController)
}

private fun navigateToCart(navController: y_2) = navController.navigateToCart()
