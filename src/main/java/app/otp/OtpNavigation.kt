package app.otp

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Navigation method to OTP screen
 * @param navOptions: The Navigation Options. Default is null.
 */
fun NavController.navigateToOtp(
    code: String,
    phone: String,
    signUpId: String? = null,
    email: String? = null,
    password: String? = null,
    navOptions: NavOptions? = null
) {
    // Uri.encode escapes slashes, so a value can't add path segments. A null optional is written
    // as the literal text null, which keeps all five segments in place.
    val route = "otp_route/${Uri.encode(code)}/${Uri.encode(phone)}" +
        "/${signUpId?.let { Uri.encode(it) }}" +
        "/${email?.let { Uri.encode(it) }}" +
        "/${password?.let { Uri.encode(it) }}"
    this.navigate(route, navOptions)
}

/**
 * Add OTP screen route in navgraph
 * @param modifier: The modifier to be applied to the layout.
 * @param goBack: The action to provide the functionality of going to previous screen.
 * @param onPrivacyPolicyClick: Callback for privacy policy click
 * @param onTermsAndConditionsClick: Callback for terms and conditions click
 */
fun NavGraphBuilder.otpScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit
) {
    // This pattern must keep the same five segments, in the same order, that navigateToOtp builds.
    // Code and phone are required and the other three are nullable.
    composable(
        route = "otp_route/{code}/{phone}/{signUpId}/{email}/{password}",
        arguments = listOf(
            navArgument("code") { type = NavType.StringType; nullable = false },
            navArgument("phone") { type = NavType.StringType; nullable = false },
            navArgument("signUpId") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
            navArgument("email") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            },
            navArgument("password") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            }
        )
    ) {
        OtpRoute(
            modifier = modifier,
            goBack = goBack,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick
        )
    }
}
