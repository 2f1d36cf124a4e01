package app.navigation

import analytics.AppAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import app.InsomniaAppState
import app.orderhistory.orderHistoryScreen
import app.store.featuredScreen
import app.ui.address.addDeliveryAddressScreen
import app.ui.home.homeScreen
import app.search.addLocationsRoute
import app.checkout.AddressDetails
import store.model.Store
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.locationpicker.locationPickerScreen
import app.util.toLatLng
import store.menu.menuScreen

/**
 * The app's navigation graph, hosted under the top bar in InsomniaApp. Every screen registers
 * itself through its NavGraphBuilder.xxxScreen(...) function; the callbacks it gets are the
 * decompiled lambdas of this package, built over appState's NavHostController.
 *
 * onShowSnackbar suspends until the snackbar closes and returns true when its action was tapped.
 *
 * Only screens whose files are in the build are registered here; the others come in one screen at
 * a time, each with the lambdas of this package that fit its callbacks.
 */
@Composable
fun InsomniaNavHost(
    appState: InsomniaAppState,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    modifier: Modifier = Modifier,
    appAnalytics: AppAnalytics,
    startDestination: String = TopLevelDestination.HOME.route,
) {
    val navController = appState.navController
    val cartState = appState.cart.collectAsStateWithLifecycle()
    val passwordlessState = appState.featureFlag.collectAsStateWithLifecycle()
    // The store chosen in the store finder, shown by the location picker until a cart is made.
    val selectedStore = remember { mutableStateOf<Pair<Store, AddressDetails>?>(null) }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = FadeInTransitionSpec,
        exitTransition = FadeOutTransitionSpec,
    ) {
        homeScreen(
            onJoinNowClick = SignUpOrLoginHandler(navController, passwordlessState),
            onHowRewardsWorksClick = NavigateToRewards(appState),
            onSeePastOrdersClick = NavigateToOrdersAction(appState),
            onOrderAgainProductClick = ShowAddressSelectorLambda(navController),
            onContentCardActionClick = LinkClickHandler(appAnalytics, navController, appState, cartState),
            goToLocationPicker = NavigateBackHandler(navController),
            onRedeemPointsClick = NavigateToRewardsFromMenu(appState),
            onOrderDetailsClick = ItemSelectHandler(navController),
            onContactStoreClick = OpenSearchResultLambda(navController),
            // ActiveOrder gives the store address and a GeoPoint; the maps lambda takes a LatLng.
            onGetDirectionsClick = { address, location ->
                OpenStoreOnMapsAltReference(navController)(address, location.toLatLng())
            },
        )
        menuScreen(
            onMenuClick = ViewItemListHandler(appAnalytics, navController, cartState),
            onConfirmNearestInsomniaClick = NavigateBackOnlyHandler(navController),
        )
        featuredScreen(
            onProductClick = ShowAddressSelectorLambda2(navController),
            goToLocationPicker = NavigateBackAltHandler(navController),
        )
        orderHistoryScreen(
            onOrderAgainClick = EmptyConsumer,
            onOrderDetailsClick = ItemSelectAltHandler(navController),
            onOrderNowClick = OpenMenuOrDismissAction(appState, navController, cartState),
            onContactStoreClick = OpenProfileLambda(navController),
            onGetDirectionsClick = { address, location ->
                OpenStoreOnMapsReference(navController)(address, location.toLatLng())
            },
        )
        locationPickerScreen(
            goBack = DismissDialogAfterLocation(navController),
            onShowSnackbar = onShowSnackbar,
            onSettingsClick = NoOpAction,
            onViewOnMapClick = OnSend(navController),
            // A new cart ends on the menu and drops the store chosen in the store finder, as
            // ToggleMenu (this package's (Boolean) lambda) does.
            onCartCreate = {
                selectedStore.value = null
                appState.navigateToTopLevel(TopLevelDestination.MENU)
            },
            currentScreen = selectedStore.value,
        )
        addLocationsRoute(
            goBack = DismissDialogAfterSearch(navController),
            onShowSnackbar = onShowSnackbar,
            onSettingsClick = NoOpAction,
            onCartCreate = { appState.navigateToTopLevel(TopLevelDestination.MENU) },
            // A store's "View Menu" opens the picker on that store's pickup card.
            onViewMenu = { store, address -> StoreSelectedAction(navController, selectedStore)(store, address ?: AddressDetails()) },
        )
        addDeliveryAddressScreen(
            goBack = DismissDialogAfterOffers(navController),
        )
        // Other screens come in here as their files join the build.
    }
}
