/*
 * String callback that calls dismissDialog first, then navigateToOrderConfirm with the received
 * string passed through unchanged.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.rating.navigateToOrderConfirm

internal class SubmitOrderFromRating(
    private val navController: NavController2,
) : (String) -> Unit {
    override fun invoke(it: String) {
        navController.dismissDialog()
        navController.navigateToOrderConfirm(it)
    }
}
