/*
 * String callback that calls dismissDialog and then navigateToOrderConfirm with the received
 * string unchanged.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.rating.navigateToOrderConfirm

internal class SubmitOrder(
    private val navController: NavController2,
) : (String) -> Unit {
    override fun invoke(it: String) {
        navController.dismissDialog()
        navController.navigateToOrderConfirm(it)
    }
}
