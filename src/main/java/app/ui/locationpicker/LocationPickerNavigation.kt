package app.ui.locationpicker

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.util.AppLinks

fun NavGraphBuilder.locationPickerScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    onSettingsClick: () -> Unit,
    onViewOnMapClick: (SelectedLocationParams) -> Unit,
    onCartCreate: (SelectedLocationParams) -> Unit,
    currentScreen: Pair<String, String?>?,
) {
    // Deep links built for "shipping" also open this destination, not only the route.
    composable(
        route = LOCATION_PICKER_ROUTE,
        deepLinks = AppLinks.buildDeepLinks("shipping"),
    ) {
        LocationPickerRoute(
            modifier = modifier,
            onShowSnackbar = onShowSnackbar,
            goBack = goBack,
            onSettingsClick = onSettingsClick,
            onViewOnMapClick = onViewOnMapClick,
            onCartCreate = onCartCreate,
            currentScreen = currentScreen
        )
    }
}
