/*
 * Registers the profile destination in a navigation graph and passes the caller's back and click
 * handlers straight through to ProfileRoute.
 */
package app.loyalty.profile

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.util.AppLinks

/**
 * Deep links come from both "user/profile" and "user", each expanded by AppLinks.buildDeepLinks
 * and flattened into one list.
 */
fun NavGraphBuilder.addProfileScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onUpdateProfileOrPasswordClick: () -> Unit,
    onCopyCodeClick: (String) -> Unit,
    onShareClick: (String) -> Unit
) = composable(
    "profile_route",
    deepLinks = listOf("user/profile", "user").flatMap { AppLinks.buildDeepLinks(it) }) {
    ProfileRoute(
        modifier,
        goBack = goBack,
        onUpdateProfileOrPasswordClick = onUpdateProfileOrPasswordClick,
        onCopyCodeClick = onCopyCodeClick,
        onShareClick = onShareClick
    )
}
