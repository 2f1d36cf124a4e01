/*
 * Registers the sign-up destination on a navigation graph under a fixed route string. It renders
 * SignUpRoute and hands it the caller's modifier and callbacks unchanged.
 */
package ui.auth.signup

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

fun NavGraphBuilder.signUpScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    // Any navigation to this screen must use exactly this route string.
    composable(route = "sign_up_route") {
        SignUpRoute(
            modifier = modifier,
            goBack = goBack,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            onLoginClick = onLoginClick
        )
    }
}
