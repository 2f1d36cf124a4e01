/*
 * Zero-argument callback that only calls navigateToResetPassword on the held navigation
 * controller, passing no arguments.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.ui.reset_password.navigateToResetPassword

internal class NavigateToResetPassword(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToResetPassword()
    }
}
