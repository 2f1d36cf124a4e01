/*
 * Adds the account screen to a navigation graph under a route that carries one required string
 * argument. The argument key is the sign-in tab's label, and TabArgument reads it back from
 * SavedStateHandle to pick the tab. The callbacks are passed unchanged to AccountRoute.
 */
package account.state

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * This is the key for both the route placeholder and the SavedStateHandle lookup in TabArgument.
 */
val signInRoute: String = AccountUiState.AccountTab.SIGN_IN.label

/**
 * Navigation fills the placeholder with a tab label, giving account_route/<label>.
 */
private val accountRoutePattern = "account_route/{${signInRoute}}"

fun NavGraphBuilder.accountScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignUp: (String, String, String) -> Unit,
    onSignInWithPhone: (String, String) -> Unit,
    onPhoneVerificationRequired: (String, String) -> Unit,
    onLinkClick: (String) -> Unit
) {
    composable(
        route = accountRoutePattern,
        arguments = listOf(
            navArgument(signInRoute) {
                type = NavType.StringType
                // A non-nullable argument makes the trailing path segment required for this route
                // to match.
                nullable = false
            }
        )
    ) {
        AccountRoute(
            modifier = modifier,
            goBack = goBack,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            onForgotPasswordClick = onForgotPasswordClick,
            onSignUp = onSignUp,
            onSignInWithPhone = onSignInWithPhone,
            onPhoneVerificationRequired = onPhoneVerificationRequired,
            onLinkClick = onLinkClick
        )
    }
}
