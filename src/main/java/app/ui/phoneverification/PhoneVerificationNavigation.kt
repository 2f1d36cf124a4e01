/*
 * Builds and registers a phone verification destination whose route carries an email and a
 * password as two path segments. Callers use navigateToPhoneVerification to build a route that
 * matches the pattern phoneVerificationScreen registers. The argument names "email" and "password"
 * are the same keys SavedCredentials reads. The registered destination passes its modifier and
 * callbacks straight to PhoneVerificationRoute.
 */
package app.ui.phoneverification

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.composable

fun NavController.navigateToPhoneVerification(email: String, password: String, navOptions: NavOptions? = null) {
    // Encoding stops a "/" or other reserved character in either value from splitting the path
    // segments, so "a/b" becomes "a%2Fb".
    val encodedEmail = Uri.encode(email)
    val encodedPassword = Uri.encode(password)
    this.navigate("phone_verification_route/$encodedEmail/$encodedPassword", navOptions)
}

fun NavGraphBuilder.phoneVerificationScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onPhoneVerified: (email: String, password: String, prefix: String, phone: String) -> Unit,
) {
    composable(
        route = "phone_verification_route/{email}/{password}",
        arguments = listOf(
            navArgument(name = "email") {
                type = NavType.StringType
                nullable = false
            },
            navArgument(name = "password") {
                type = NavType.StringType
                nullable = false
            },
        ),
    ) {
        PhoneVerificationRoute(
            modifier = modifier,
            goBack = goBack,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            onPhoneVerified = onPhoneVerified,
        )
    }
}
