/*
 * Registers the complete-account destination in a navigation graph, passing the caller's modifier
 * and callbacks unchanged to CompleteAccountRoute whenever that route is shown.
 */
package app.auth.complete

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.completeAccountScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // Other destinations must navigate with this exact route string to reach the screen.
    composable(
        route = "complete_account_route",
    ) {
        CompleteAccountRoute(
            modifier = modifier,
            goBack = goBack,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsAndConditionsClick = onTermsAndConditionsClick,
            onSkipClick = onSkipClick,
        )
    }
}
