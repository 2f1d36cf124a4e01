/*
 * Pops the current screen, then opens OTP entry with the four strings it received.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.otp.navigateToOtp

internal class SignUpSubmitAction(private val navController: NavHostController) : (String, String, String, String) -> Unit {
    /**
     * All four parameters are Strings, so callers must keep the order email, password, code,
     * phone.
     */
    override fun invoke(
        email: String,
        password: String,
        code: String,
        phone: String
    ) {
        navController.popBackStack()
        navController.navigateToOtp(
            email = email,
            password = password,
            code = code,
            phone = phone
        )
    }
}
