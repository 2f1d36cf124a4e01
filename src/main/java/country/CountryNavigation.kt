/*
 * Registers the country selector in the nav graph and navigates to it, both through the same
 * private route string.
 */
package country

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

private const val COUNTRY_ROUTE = "country_route"

/** Opens the country selector (the main menu's "Country or Region"). */
fun navigateToCountry(navController: NavController) = navController.navigate(COUNTRY_ROUTE)

fun NavGraphBuilder.countryScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
) = composable(COUNTRY_ROUTE) {
    // goBack is handed straight to CountryRoute; the screen takes no arguments from the route.
    CountryRoute(modifier = modifier, goBack = goBack)
}
