/*
 * Three-string callback that calls dismissDialog, then navigateToOtp with code, phone and
 * signUpId, so signUpId moves from first argument to last.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.otp.navigateToOtp

internal class ConfirmSignUp(
    private val navController: NavController2,
) : (String, String, String) -> Unit {
    override fun invoke(signUpId: String, code: String, phone: String) {
        navController.dismissDialog()
        navController.navigateToOtp(code, phone, signUpId)
    }
}
