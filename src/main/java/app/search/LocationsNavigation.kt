/*
 * Registers the locations destination in a navigation graph and navigates to it with an optional
 * search query. Both functions share the route pattern with a searchQuery query argument, which
 * SearchArgs later reads by that name.
 */
package app.search

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.util.AppLinks
import app.checkout.AddressDetails
import store.model.Store

@OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)
fun NavGraphBuilder.addLocationsRoute(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    onSettingsClick: () -> Unit,
    onCartCreate: () -> Unit,
    onViewMenu: (Store, AddressDetails?) -> Unit
) {
    composable(
        route = "locations_route?searchQuery={searchQuery}",
        arguments = listOf(
            navArgument("searchQuery") {
                type = NavType.StringType
                nullable = false
                // The non-null empty default means a route or deep link without the query still
                // yields "", and SearchArgs' checkNotNull depends on that.
                defaultValue = ""
            }
        ),
        deepLinks = AppLinks.buildDeepLinks("findaninsomnia")
    ) {
        LocationsRoute(
            modifier = modifier,
            onShowSnackbar = onShowSnackbar,
            goBack = goBack,
            onSettingsClick = onSettingsClick,
            onCartCreate = onCartCreate,
            onViewMenu = onViewMenu
        )
    }
}

internal fun NavController.navigateToLocations(
    searchQuery: String = "",
    navOptions: NavOptions? = null
) {
    // Uri.encode escapes characters such as spaces, & and ?. A query like "a&b" becomes a%26b, so
    // it cannot split the route's query string.
    this.navigate(
        route = "locations_route?searchQuery=${Uri.encode(searchQuery)}",
        navOptions = navOptions
    )
}
