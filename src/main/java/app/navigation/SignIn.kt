/*
 * Two-string callback that calls dismissDialog, then navigateToPhoneVerification with the email
 * and password passed straight through in the same order.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.ui.phoneverification.navigateToPhoneVerification

internal class SignIn(
    private val navController: NavController2,
) : (String, String) -> Unit {
    override fun invoke(email: String, password: String) {
        navController.dismissDialog()
        navController.navigateToPhoneVerification(email, password)
    }
}
