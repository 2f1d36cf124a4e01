/*
 * Only calls resetCheckout on the controller; it does no other navigation itself.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class ResetStateAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.resetCheckout()
}
