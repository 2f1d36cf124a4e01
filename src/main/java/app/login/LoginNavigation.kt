/*
 * Registers the login destination under the route "login_route", rendering LoginRoute with the
 * caller's modifier and passing each navigation callback through unchanged, so the graph owner
 * decides where the back, forgot-password, sign-up, privacy and terms actions lead.
 */
package app.login

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

fun NavGraphBuilder.loginScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
) {
    composable("login_route") {
        LoginRoute(
            modifier = modifier,
            goBack = goBack,
            onForgotPasswordClick = onForgotPasswordClick,
            onSignUpClick = onSignUpClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
        )
    }
}
