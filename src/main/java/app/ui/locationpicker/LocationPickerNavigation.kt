/*
 * Adds the location picker destination to a navigation graph, reachable by its route and by deep
 * links that AppLinks builds for "shipping"; every callback parameter is handed unchanged to
 * LocationPickerRoute.
 */
package app.ui.locationpicker

import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.util.AppLinks
import app.checkout.AddressDetails
import store.model.Store

fun NavGraphBuilder.locationPickerScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    onSettingsClick: () -> Unit,
    onViewOnMapClick: (String) -> Unit,
    onCartCreate: (Boolean) -> Unit,
    currentScreen: State<Pair<Store, AddressDetails?>?>,
) {
    composable(
        route = LOCATION_PICKER_ROUTE,
        deepLinks = AppLinks.buildDeepLinks("shipping"),
    ) {
        // Reading currentScreen.value here subscribes this content to the State, so a change
        // recomposes it and LocationPickerRoute receives the new store and address pair, or null.
        LocationPickerRoute(
            modifier = modifier,
            onShowSnackbar = onShowSnackbar,
            goBack = goBack,
            onSettingsClick = onSettingsClick,
            onViewOnMapClick = onViewOnMapClick,
            onCartCreate = onCartCreate,
            initialPickupStore = currentScreen.value
        )
    }
}
