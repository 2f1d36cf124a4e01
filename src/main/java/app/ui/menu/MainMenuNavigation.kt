/*
 * Adds the main menu destination to a navigation graph and hands its modifier and callbacks,
 * unchanged, to MainMenuRoute.
 */
package app.ui.menu

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * Other screens must navigate to the literal route main_menu_route, because the destination is
 * registered under that string.
 */
fun NavGraphBuilder.mainMenuScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onLinkClick: (String) -> Unit,
    onLocationsClick: () -> Unit,
    onCountriesClick: () -> Unit
) = composable("main_menu_route") {
    MainMenuRoute(
        modifier = modifier,
        goBack = goBack,
        onLinkClick = onLinkClick,
        onLocationsClick = onLocationsClick,
        onCountriesClick = onCountriesClick
    )
}
