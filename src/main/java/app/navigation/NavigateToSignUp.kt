/*
 * Zero-argument callback that only calls navigateToSignUp on the held navigation controller,
 * without dismissDialog.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import ui.auth.signup.navigateToSignUp

internal class NavigateToSignUp(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToSignUp()
    }
}
