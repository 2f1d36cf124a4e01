/*
 * Two-string callback that calls dismissDialog and then navigateToOtp, passing code and phone
 * through unchanged and in the same order.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.otp.navigateToOtp

internal class ConfirmPhone(
    private val navController: NavController2,
) : (String, String) -> Unit {
    override fun invoke(code: String, phone: String) {
        navController.dismissDialog()
        navController.navigateToOtp(code, phone)
    }
}
