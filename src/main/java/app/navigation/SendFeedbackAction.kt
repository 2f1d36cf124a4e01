/*
 * Pops the current screen, then opens order confirmation with the given message passed through
 * unchanged.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.rating.navigateToOrderConfirm

internal class SendFeedbackAction(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(message: String) {
        navController.popBackStack()
        navController.navigateToOrderConfirm(message)
    }
}
