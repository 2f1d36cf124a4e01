/*
 * Zero-argument callback that calls dismissDialog first and then navigateToCart on the same
 * navigation controller.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.cart.navigateToCart

internal class DismissDialogAndCartAgain(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.dismissDialog()
        navController.navigateToCart()
    }
}
