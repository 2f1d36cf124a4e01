/*
 * Pops the current screen, then shows the status read from the held cart state at the moment of
 * the call.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.checkout.CartStatus

internal class ReloadRewardsAction(private val navController: NavHostController, private val state: State<CartStatus>) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
        navController.showStatus(state.cartStatus)
    }
}
