/*
 * Registers the update-profile screen in a Compose navigation graph and navigates to it through
 * one shared route string, so the graph must contain this destination first.
 */
package app.registration

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

fun NavController.navigateToUpdateProfile(navOptions: NavOptions? = null) {
    navigate(UPDATE_PROFILE_ROUTE, navOptions)
}

fun NavGraphBuilder.updateProfileScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onEmailClick: (String) -> Unit
) {
    composable(UPDATE_PROFILE_ROUTE) {
        UpdateProfileScreen(
            modifier = modifier,
            goBack = goBack,
            onEmailClick = onEmailClick
        )
    }
}

/**
 * Private, so other files reach this route only through these two functions.
 */
private const val UPDATE_PROFILE_ROUTE = "update_profile_route"
