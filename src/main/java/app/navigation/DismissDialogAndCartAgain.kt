package app.navigation

import navigation.NavController2
import app.cart.navigateToCart

/**
 * Behaves exactly like DismissDialogAndCart: dismiss first, then open the cart.
 */
internal class DismissDialogAndCartAgain(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.dismissDialog()
        navController.navigateToCart()
    }
}
