/*
 * Runs a location search screen: a map on top and a search field with its results below, fed by
 * SearchViewModel. LocationsRoute collects the view model's flows, drives the location-permission
 * request through a LaunchedEffect, and keeps two pending pairs that open a store detail dialog or
 * a clear-cart dialog before a store's menu is opened. A menu request goes straight to onViewMenu
 * unless the view model reports an open store sheet, in which case it waits for the clear-cart
 * confirmation. LocationsScreen holds only camera, list, scope and focus state; it picks the
 * camera, markers and list rows from the LocationsState variant and passes each user action back
 * through its callbacks.
 */
package app.search

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import app.checkout.LocationSearch
import app.checkout.AddressDetails
import store.model.Store
import design.components.ButtonSize
import design.components.Image
import design.components.IconButton
import design.components.OutlineButton
import design.components.SpinningCookie
import design.components.Text
import textfield.SearchField
import app.order.ui.StoreDetailDialog
import app.order.ui.ClearCartDialog
import app.permissions.LocationPermissions
import app.theme.AppTheme
import app.di.DrawableKeys
import app.di.StringKeys
import kotlinx.coroutines.launch

/**
 * Wires the view model to LocationsScreen and owns the permission flow and dialog state.
 * onShowSnackbar is awaited inside the effect, and its Boolean result decides whether settings are
 * opened or the request is launched again.
 */
@ExperimentalPermissionsApi
@Composable
fun LocationsRoute(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = hiltViewModel(),
    onShowSnackbar: suspend (String, String?) -> Boolean,
    goBack: () -> Unit,
    onSettingsClick: () -> Unit,
    onCartCreate: () -> Unit,
    onViewMenu: (Store, AddressDetails?) -> Unit,
) {
    // Context used only for the LocationPermissions.isGranted checks inside the effect.
    val context = LocalContext.current
    // Counts permission results. Zero means no request has returned yet. Each result bumps it, and
    // because it is an effect key, every answer to the system dialog runs the effect again.
    var permissionResults by remember { mutableStateOf(0) }
    // Both fine and coarse location are requested together, so allPermissionsGranted is true only
    // when the user grants both.
    val permissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        onPermissionsResult = { permissionResults++ }
    )
    // Starts true and becomes false once a snackbar has been shown. Trace: deny once, tap the
    // snackbar action, then grant; the effect sees granted with this false and calls
    // onMyLocationClick. A grant straight from the first request leaves it true, so no call is
    // made.
    var rationaleShown by remember { mutableStateOf(true) }
    // Read during composition because stringResource is composable and cannot be called from the
    // effect's coroutine.
    val permissionMessage = stringResource(StringKeys.locationPermissionMessage)
    // System back runs the same goBack as the on-screen back button.
    BackHandler(onBack = goBack)

    // Keyed on whether location access is missing and on each request result, so the effect runs
    // again when either changes between compositions. The first request returns at once; its
    // outcome is handled when the result arrives.
    LaunchedEffect(key1 = !LocationPermissions.isGranted(context), key2 = permissionResults) {
        // If we don't already have them, launch the permissions request.
        if (!LocationPermissions.isGranted(context) && !permissionsState.shouldShowRationale && permissionResults == 0) {
            // The result comes back through onPermissionsResult, which bumps permissionResults and
            // restarts this effect to handle the outcome.
            permissionsState.launchMultiplePermissionRequest()
            return@LaunchedEffect
        }

        // Read after the first-launch branch so the following checks see the state left by the
        // latest result.
        val permissionGranted = permissionsState.allPermissionsGranted

        if (permissionGranted) {
            // True only when access was granted after at least one snackbar prompt, so centring on
            // the user happens only on that path.
            if (!rationaleShown) {
                viewModel.onMyLocationClick()
                return@LaunchedEffect
            }
            return@LaunchedEffect
        }
        // With access still missing, a false value here means the system will not show a
        // rationale. This branch offers the settings route.
        val showRationale = permissionsState.shouldShowRationale
        if (!showRationale) {
            if (!permissionsState.allPermissionsGranted && !permissionsState.shouldShowRationale) {
                rationaleShown = false
                // Suspends until onShowSnackbar returns. A true result sends the user to settings
                // through onSettingsClick.
                val permissionDeclined = onShowSnackbar(permissionMessage, "Settings")
                if (permissionDeclined)
                    onSettingsClick()
                return@LaunchedEffect
            }
            return@LaunchedEffect
        }
        // Reached when a rationale is due. The flag is cleared so that a grant from the repeated
        // request triggers onMyLocationClick.
        rationaleShown = false
        // A true result relaunches the system request. Its answer bumps permissionResults and runs
        // the effect again.
        val openSettings = onShowSnackbar(permissionMessage, "Ask again")
        if (openSettings) {
            permissionsState.launchMultiplePermissionRequest()
        }
        return@LaunchedEffect
    }

    // Each flow is collected with collectAsStateWithLifecycle, so collection stops while the
    // screen is below the started state.
    val searchQuery by viewModel.searchQueryState.collectAsStateWithLifecycle()
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val myLocation by viewModel.userLocationStateFlow.collectAsStateWithLifecycle()
    val cartCreated by viewModel.cartCreatedState.collectAsStateWithLifecycle()
    // Passed on as locationEnabled, which only switches the map between the JSON style and the
    // default style.
    val locationEnabled by viewModel.searchingState.collectAsStateWithLifecycle()
    val isStoreSheetOpen by viewModel.storeSheetOpenState.collectAsStateWithLifecycle()
    // Store and address waiting on StoreDetailDialog. A non-null value shows the dialog, and each
    // dialog callback that closes it resets this to null.
    val pendingViewMenuPair: MutableState<Pair<Store, AddressDetails?>?> = remember {
        mutableStateOf(
            null
        )
    }
    // Store and address waiting on ClearCartDialog. It is set instead of calling onViewMenu while
    // isStoreSheetOpen is true.
    val pendingViewMenuStore: MutableState<Pair<Store, AddressDetails?>?> =
        remember { mutableStateOf(null) }

    // Keyed on cartCreated, so onCartCreate fires when the flag changes to true, not on every
    // recomposition while it stays true.
    LaunchedEffect(key1 = cartCreated) {
        if (cartCreated) {
            onCartCreate()
        }
    }

    // Copied to a local because MutableState.value cannot be smart-cast. The null check below then
    // makes first and second usable.
    val pendingViewMenuValue = pendingViewMenuPair.value

    when {
        pendingViewMenuValue != null -> {
            val store = pendingViewMenuValue.first
            val address = pendingViewMenuValue.second
            // The first callback clears the pending pair and then opens the menu or queues the
            // clear-cart dialog. The second does nothing, and the third only clears the pair.
            StoreDetailDialog(
                store,
                {
                    pendingViewMenuPair.value = null
                    // When the store sheet is open, the menu request is held for ClearCartDialog
                    // rather than navigating at once.
                    if (isStoreSheetOpen) {
                        pendingViewMenuStore.value = Pair(store, address)
                    } else {
                        onViewMenu(store, address)
                    }
                },
                {},
                {
                    pendingViewMenuPair.value = null
                })
        }
    }

    // Same local copy as above, for the clear-cart pair.
    val pendingViewMenuStoreValue = pendingViewMenuStore.value

    when {
        pendingViewMenuStoreValue != null -> {
            val store = pendingViewMenuStoreValue.first
            val address = pendingViewMenuStoreValue.second
            // Only onConfirm reaches viewModel.onStoreViewMenuClick. Dismissing just drops the
            // pending pair, so nothing is sent to the view model.
            ClearCartDialog(
                onConfirm = {
                    pendingViewMenuStore.value = null
                    viewModel.onStoreViewMenuClick(store, address)
                },
                onDismiss = {
                    pendingViewMenuStore.value = null
                })
        }
    }

    // Arguments are positional and must follow LocationsScreen's parameter order, with modifier
    // fifth. The last two lambdas fill onStoreViewMenu and onStoreSelected.
    LocationsScreen(
        searchQuery,
        uiState,
        myLocation,
        locationEnabled,
        modifier,
        goBack,
        viewModel::onSearchQueryChange,
        viewModel::onLocationSearchClick,
        viewModel::onMyLocationClick,
        { store, address ->
            if (isStoreSheetOpen) {
                // Same routing as the detail dialog's first callback, so a View Menu tap in the
                // list and one in the dialog behave alike.
                pendingViewMenuStore.value = Pair(store, address)
            } else {
                onViewMenu(store, address)
            }
        },
        { store, address ->
            pendingViewMenuPair.value = Pair(store, address)
        })
}

/**
 * Locations composable that shows the map together with [LocationsState.Locations] or [LocationsState.Stores] results.
 * @param query Current search query state.
 * @param uiState Current [LocationsState] ui state.
 * @param myLocation Current [LatLng] location.
 * @param locationEnabled when true the map is drawn with [MAP_STYLE_JSON].
 * @param modifier modifier applied to the root
 * @param goBack navigate back handler.
 * @param onSearchQueryChange handler for when [SearchField] value changes.
 * @param onLocationSearchClick handler for when a location result is selected.
 * @param onMyLocationClick handler for when my location button is selected.
 * @param onStoreViewMenu handler for when the view menu button is selected in a store result.
 * @param onStoreSelected handler for when a store result is selected.
 */
@Composable
private fun LocationsScreen(
    query: TextFieldValue,
    uiState: LocationsState,
    myLocation: LatLng,
    locationEnabled: Boolean,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onSearchQueryChange: (TextFieldValue) -> Unit,
    onLocationSearchClick: (LocationSearch) -> Unit,
    onMyLocationClick: () -> Unit,
    onStoreViewMenu: (Store, AddressDetails?) -> Unit,
    onStoreSelected: (Store, AddressDetails?) -> Unit,
) {
    // Rebuilt whenever uiState or myLocation changes, which resets any pan or zoom the user made.
    // For Stores, the camera centres on the first store at zoom 11, so that state must hold at
    // least one store. Every other state centres on myLocation.
    val cameraPositionState = remember(uiState, myLocation) {
        return@remember when (uiState) {
            is LocationsState.Stores -> CameraPositionState(
                CameraPosition.fromLatLngZoom(
                    with(uiState.stores.first()) { LatLng(lat, lng) }, 11f)
            )
            else -> CameraPositionState(CameraPosition.fromLatLngZoom(myLocation, 11f))
        }
    }
    // Turns off the map's built-in compass, level picker, zoom controls and my-location button.
    // The screen draws its own my-location button over the map instead.
    val mapSettings = remember {
        mutableStateOf(
            MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                myLocationButtonEnabled = false,
                zoomControlsEnabled = false
            )
        )
    }

    // Shared by the LazyColumn and the store markers, so a marker tap can scroll the list.
    val listState = rememberLazyListState()
    // Marker onClick is not a suspend function, so animateScrollToItem is launched in this
    // composition-bound scope.
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    // Despite its name this is the FocusManager. clearFocus(true) forces focus off the search
    // field when a location row is tapped.
    val keyboardController = LocalFocusManager.current

    // ScreenLoading replaces the whole screen with a spinner, while Loading keeps the map and
    // search field and shows the spinner inside the list.
    if (uiState == LocationsState.ScreenLoading) {
        SpinningCookie()
    } else {

        // The map box and the results panel both use weight 1f, so each gets half of the height.
        Column(modifier = modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // The style JSON applies only while locationEnabled is true; null leaves the map's
                // default style.
                GoogleMap(
                    modifier = Modifier.matchParentSize(),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(
                        mapStyleOptions = if (locationEnabled) MapStyleOptions(MAP_STYLE_JSON) else null
                    ),
                    uiSettings = mapSettings.value
                ) {
                    when (uiState) {
                        is LocationsState.Stores -> {
                            // Show a marker for each store; tapping one scrolls the list to that store.
                            uiState.stores.forEachIndexed { index, store ->
                                Marker(
                                    state = MarkerState(position = with(store) {
                                        LatLng(lat, lng)
                                    }),
                                    icon = BitmapDescriptorFactory.fromResource(DrawableKeys.storeMarker),
                                    title = store.name,
                                    snippet = store.address,
                                    onClick = {
                                        scope.launch {
                                            // The marker index equals the list item index because
                                            // the Stores branch emits exactly one row per store,
                                            // in the same order, with no header item.
                                            listState.animateScrollToItem(index)
                                        }
                                        return@Marker false
                                    })
                            }
                        }
                        else -> {
                            // Covers every non-Stores state, including Loading, Locations and the
                            // empty states, by showing only the user's position.
                            Marker(
                                state = MarkerState(position = myLocation),
                                icon = BitmapDescriptorFactory.fromResource(DrawableKeys.myLocationMarker),
                                title = "Me"
                            )
                        }
                    }
                }
                // Back button drawn over the map's top-left corner. It calls the same goBack as
                // the system back handler.
                IconButton(
                    onClick = goBack,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 12.dp, top = 12.dp),
                    icon = AppTheme.icons.back,
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = AppTheme.colors.light,
                        contentColor = AppTheme.colors.nearBlack
                    )
                )
                // Drawn over the map's bottom-right corner with 60dp bottom padding. It replaces
                // the built-in my-location button that the map settings turn off.
                IconButton(
                    onClick = onMyLocationClick,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 12.dp, bottom = 60.dp),
                    icon = AppTheme.icons.myLocation,
                    colors = IconButtonDefaults.iconButtonColors(
                        containerColor = AppTheme.colors.light,
                        contentColor = AppTheme.colors.nearBlack
                    )
                )
            }
            // Results panel. Its 12dp spacing separates the search field from the list.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(AppTheme.colors.background)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Every edit goes to the view model, which owns the query state, and the field
                // shows whatever value comes back.
                SearchField(
                    query,
                    onValueChange = { onSearchQueryChange(it) },
                    modifier = Modifier.focusRequester(focusRequester),
                    placeholder = "Search store, city, state, zip",
                    leadingIcon = {
                        Icon(imageVector = Icons.Default.Search, contentDescription = null)
                    },
                    trailingIcon = if (query.text.isNotEmpty()) {
                        {
                            // The trailing icon exists only while the query has text, so the clear
                            // button vanishes once the field is empty.
                            val clearIcon = AppTheme.icons.clear
                            val interactionSource = remember { MutableInteractionSource() }
                            // Clears the search query without a ripple.
                            Image(
                                clearIcon,
                                Modifier.clickable(interactionSource = interactionSource, indication = null) {
                                    // TextFieldValue() has empty text and the cursor at 0. The
                                    // clear tap goes through the same handler as typing.
                                    onSearchQueryChange(TextFieldValue())
                                },
                                colorFilter = ColorFilter.tint(AppTheme.colors.nearBlack)
                            )
                        }
                    } else null
                )
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    when (uiState) {
                        // Spinner kept inside the list so the map and search field stay usable
                        // while results load.
                        LocationsState.Loading -> {
                            item {
                                SpinningCookie()
                            }
                        }
                        is LocationsState.Locations -> {
                            items(uiState.locations) { location ->
                                Text(
                                    text = location.address1,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Focus is dropped before the callback so the keyboard
                                            // closes as the selection is handled.
                                            keyboardController.clearFocus(true)
                                            onLocationSearchClick(location)
                                        }
                                        .padding(16.dp),
                                    color = AppTheme.colors.nearBlack,
                                    style = AppTheme.typography.styleM
                                )
                            }
                        }
                        is LocationsState.Stores -> {
                            // Tapping a row passes the store to onStoreSelected, which opens the
                            // detail dialog in LocationsRoute. The View Menu button instead calls
                            // onStoreViewMenu. Both receive the state's shared addressDetails.
                            items(uiState.stores) { store ->
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable { onStoreSelected(store, uiState.addressDetails) }
                                        .padding(horizontal = 12.dp, vertical = 16.dp),
                                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                                ) {
                                    Column(
                                        modifier = Modifier.weight(1f),
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        Text(
                                            text = store.name,
                                            color = AppTheme.colors.nearBlack,
                                            style = AppTheme.typography.bodyBold
                                        )
                                        Text(
                                            text = store.address,
                                            color = AppTheme.colors.grey,
                                            style = AppTheme.typography.styleS
                                        )
                                        Text(
                                            text = store.phone,
                                            color = AppTheme.colors.grey,
                                            style = AppTheme.typography.styleS
                                        )
                                    }
                                    Column(
                                        verticalArrangement = Arrangement.spacedBy(2.dp),
                                        horizontalAlignment = Alignment.End
                                    ) {
                                        // Joins pickup state and status. For example, pickupOpen
                                        // true with status "Busy" gives "Open | Busy".
                                        Text(
                                            text = "${if (store.pickupOpen) "Open" else "Closed"} | ${store.status}",
                                            color = AppTheme.colors.nearBlack,
                                            style = AppTheme.typography.styleS
                                        )
                                        OutlineButton(
                                            "View Menu",
                                            { onStoreViewMenu(store, uiState.addressDetails) },
                                            size = ButtonSize.Small
                                        )
                                    }
                                }
                            }
                        }
                        is LocationsState.EmptyStores -> {
                            // Single centred message row when a store search returns nothing.
                            item {
                                Text(
                                    text = "No stores found.",
                                    modifier = Modifier.fillMaxWidth(),
                                    color = AppTheme.colors.nearBlack,
                                    textAlign = TextAlign.Center,
                                    style = AppTheme.typography.styleM
                                )
                            }
                        }
                        is LocationsState.EmptyLocations -> item {
                            // Single centred message row when a location search returns nothing.
                            // The final else branch draws no rows.
                            Text(
                                text = "No locations found.",
                                modifier = Modifier.fillMaxWidth(),
                                color = AppTheme.colors.nearBlack,
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.styleM
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}

/** Map style JSON applied when the screen's location flag is set. */
private const val MAP_STYLE_JSON = "[\n  {\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#242f3e\"\n      }\n    ]\n  },\n  {\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#746855\"\n      }\n    ]\n  },\n  {\n    \"elementType\": \"labels.text.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#242f3e\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"administrative.locality\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi.park\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#263c3f\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi.park\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#6b9a76\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#38414e\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"geometry.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#212a37\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#9ca5b3\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#746855\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"geometry.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#1f2835\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#f3d19c\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"transit\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#2f3948\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"transit.station\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#17263c\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#515c6d\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"labels.text.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#17263c\"\n      }\n    ]\n  }\n]"
