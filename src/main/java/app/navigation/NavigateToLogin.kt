/*
 * Zero-argument callback that calls dismissDialog and then navigateToLogin on the same navigation
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.login.navigateToLogin

internal class NavigateToLogin(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.dismissDialog()
        navController.navigateToLogin()
    }
}
