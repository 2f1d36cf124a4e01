/*
 * Lets the user choose where to get an order, either delivery to an address or pickup from a
 * store, by searching locations, using the device location, or picking a recent address or a
 * listed store. LocationPickerRoute collects the ViewModel's state flows, runs the
 * location-permission flow, holds the state for the store-detail and clear-cart dialogs, and
 * passes everything into the stateless LocationPickerScreen. LocationPickerScreen draws the tabs,
 * the search field or pickup-store card, and a list whose content depends on the
 * LocationPickerUiState variant, and it reports every tap back up as a callback. OutOfRange draws
 * one option card inside that list. When a pickup store is supplied at entry, the Pickup tab is
 * forced on, and cart creation is reported back together with that pickup flag.
 */
package app.ui.locationpicker

import android.Manifest
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import app.checkout.AddressDetails
import app.checkout.LocationSearch
import app.checkout.formatAddress
import profile.RecentAddress
import store.model.Store
import com.syvanix.insomnia.R
import design.components.Image as AppIcon
import design.components.BackTopAppBar
import design.components.ButtonSize
import design.components.HorizontalDivider
import design.components.PrimaryButton
import design.components.SpinningCookie
import design.components.Text
import textfield.SearchField
import app.order.ui.ClearCartDialog
import app.order.ui.StoreDetailDialog
import app.theme.AppTheme
import com.syvanix.insomnia.utils.hasLocationPermission

/**
 * Entry composable for the picker. It connects the ViewModel, the runtime location permission and
 * the local dialog state to the stateless screen below, and reports navigation through the goBack,
 * onSettingsClick, onViewOnMapClick and onCartCreate callbacks.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationPickerRoute(
    modifier: Modifier = Modifier,
    viewModel: CheckoutViewModel = hiltViewModel(),
    onShowSnackbar: suspend (message: String, action: String?) -> Boolean,
    goBack: () -> Unit,
    onSettingsClick: () -> Unit,
    onViewOnMapClick: (String) -> Unit,
    onCartCreate: (Boolean) -> Unit,
    initialPickupStore: Pair<Store, AddressDetails?>?,
) {
    // System back presses go through the same goBack callback as the app bar's back arrow.
    BackHandler { goBack() }
    // Used only by hasLocationPermission, which the permission effect checks both as a key and
    // inside its body.
    val context = LocalContext.current
    // Becomes true once the system permission dialog has returned an answer in this composition.
    var permissionAnswered by remember {
        mutableStateOf(false)
    }
    // Requests fine and coarse location together. The result callback only flips
    // permissionAnswered, which is a key of the effect below, so the effect runs again to handle
    // whatever the user chose.
    val locationPermissionsState = rememberMultiplePermissionsState(
        listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
        onPermissionsResult = { permissionAnswered = true },
    )
    // Stays true until a permission snackbar has been shown
    var isFirstPermissionCheck by remember {
        mutableStateOf(true)
    }
    // Read during composition because stringResource is composable and cannot be called from
    // inside the LaunchedEffect coroutine.
    val permissionDeniedMessage = stringResource(R.string.permission_location_denied_message)

    // Keyed on whether permission is missing, so the checks run again whenever that flips between
    // compositions, for example after the user grants it in system settings. Also keyed on the
    // request being answered, so the checks run again once the system dialog returns.
    LaunchedEffect(!hasLocationPermission(context), permissionAnswered) {
        // First pass with no permission, no earlier answer and no rationale flag: open the system
        // dialog and stop there. The dialog's answer re-keys this effect, and the branches below
        // then handle the result.
        if (!permissionAnswered && !hasLocationPermission(context) && !locationPermissionsState.shouldShowRationale) {
            locationPermissionsState.launchMultiplePermissionRequest()
            return@LaunchedEffect
        }
        // When permission is already granted at the first check, nothing is reported, because
        // isFirstPermissionCheck is still true. Once a denial snackbar has been shown, a later
        // grant, for example made in system settings, reaches this point with the flag false and
        // notifies the ViewModel.
        if (locationPermissionsState.allPermissionsGranted) {
            if (!isFirstPermissionCheck) {
                viewModel.onLocationPermissionGranted()
            }
            return@LaunchedEffect
        }
        // A rationale means the user denied the request once but can still be asked.
        // onShowSnackbar suspends until the snackbar resolves, and a true result is taken as the
        // action being chosen, which opens the system dialog again.
        if (locationPermissionsState.shouldShowRationale) {
            isFirstPermissionCheck = false
            val shouldAskAgain = onShowSnackbar(permissionDeniedMessage, "Ask again")
            if (shouldAskAgain) {
                locationPermissionsState.launchMultiplePermissionRequest()
            }
        } else if (!locationPermissionsState.allPermissionsGranted && !locationPermissionsState.shouldShowRationale) {
            // The remaining case has no grant and no rationale, which usually means the system
            // will no longer show the dialog. The only way forward offered is the app's settings
            // screen, through onSettingsClick.
            isFirstPermissionCheck = false
            val shouldNavigateToSettings = onShowSnackbar(permissionDeniedMessage, "Settings")
            if (shouldNavigateToSettings) {
                onSettingsClick()
            }
        }
    }

    // Each flow is collected only while the lifecycle is at least STARTED, so these values stop
    // updating while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val currentStore by viewModel.currentStore.collectAsStateWithLifecycle()
    val recentAddresses by viewModel.recentAddresses.collectAsStateWithLifecycle()
    val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
    // The SearchUiState() and false arguments are the values shown until their flows first emit.
    val searchUiState by viewModel.searchUiState.collectAsStateWithLifecycle(SearchUiState())
    val isCartCreated by viewModel.isCartCreated.collectAsStateWithLifecycle()
    val showClearCartDialog by viewModel.showClearCartDialog.collectAsStateWithLifecycle(false)
    // When non-null, the store-detail dialog is shown for this store and address. The dialog's
    // menu button and dismiss both set it back to null.
    var storeDetails by remember {
        mutableStateOf<Pair<Store, AddressDetails?>?>(null)
    }
    // Captured once from initialPickupStore on first composition and never written again, so a
    // later change to the parameter does not show up here.
    val pickupStore by remember {
        mutableStateOf(initialPickupStore)
    }
    var showPickupStore by remember {
        mutableStateOf(false)
    }
    // Recomputed on every composition from pickupStore. Because pickupStore never changes, the
    // value is effectively fixed for the life of this composition.
    showPickupStore = pickupStore != null

    // Switches the ViewModel to the Pickup tab when a pickup store was supplied at entry. The user
    // can still switch back to Delivery afterwards.
    LaunchedEffect(showPickupStore) {
        if (showPickupStore) {
            viewModel.onTabChange(LocationPickerUiState.Tab.Pickup)
        }
    }

    // Reports cart creation together with whether the picker was opened with a pickup store, so
    // the caller can tell the two entry paths apart.
    LaunchedEffect(isCartCreated) {
        if (isCartCreated) {
            onCartCreate(showPickupStore)
        }
    }

    // Destructures the pair, so the dialog's View menu button forwards the same store and address
    // that the list row supplied.
    storeDetails?.let { (store, address) ->
        StoreDetailDialog(
            store = store,
            onViewMenuClick = {
                storeDetails = null
                viewModel.onStoreViewMenuClick(store, address)
            },
            onNeedHelpClick = {},
            onDismiss = { storeDetails = null },
        )
    }

    // Both buttons go straight to the ViewModel, which controls this flag and therefore when the
    // dialog closes.
    if (showClearCartDialog) {
        ClearCartDialog(
            onConfirm = viewModel::onClearCartDialogConfirmClick,
            onDismiss = viewModel::onClearCartDialogDismissClick,
        )
    }

    // Most callbacks go directly to the ViewModel. onStoreClick is the exception: it only opens
    // the local detail dialog, while the row's own View menu button goes directly to
    // onStoreViewMenuClick.
    LocationPickerScreen(
        uiState = uiState,
        currentStore = currentStore,
        recentAddresses = recentAddresses,
        selectedTab = selectedTab,
        searchUiState = searchUiState,
        modifier = modifier,
        goBack = goBack,
        onTabChange = viewModel::onTabChange,
        onSearchQueryChange = viewModel::onSearchQueryChange,
        onMyLocationClick = viewModel::onMyLocationClick,
        onLocationSearchClick = viewModel::onLocationSearchClick,
        onRecentAddressClick = viewModel::onRecentAddressClick,
        onViewOnMapClick = onViewOnMapClick,
        onOutOfRangePickupClick = viewModel::onOutOfRangePickupClick,
        onOutOfRangeShippingClick = viewModel::onOutOfRangeShippingClick,
        onStoreViewMenuClick = viewModel::onStoreViewMenuClick,
        onStoreClick = { store, address -> storeDetails = store to address },
        onPickupMenuClick = viewModel::onStoreViewMenuClick,
        pickupStore = pickupStore,
        showPickupStore = showPickupStore,
    )
}

/**
 * Stateless body. It renders only from its parameters and sends every interaction out through a
 * callback, so it holds no ViewModel reference.
 */
@Composable
private fun LocationPickerScreen(
    uiState: LocationPickerUiState,
    currentStore: Pair<Store, AddressDetails?>?,
    recentAddresses: List<RecentAddress>,
    selectedTab: LocationPickerUiState.Tab,
    searchUiState: SearchUiState,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onTabChange: (LocationPickerUiState.Tab) -> Unit,
    onSearchQueryChange: (SearchUiState) -> Unit,
    onMyLocationClick: () -> Unit,
    onLocationSearchClick: (LocationSearch) -> Unit,
    onRecentAddressClick: (RecentAddress) -> Unit,
    onViewOnMapClick: (String) -> Unit,
    onOutOfRangePickupClick: (LocationSearch) -> Unit,
    onOutOfRangeShippingClick: (LocationSearch) -> Unit,
    onStoreViewMenuClick: (Store, AddressDetails?) -> Unit,
    onStoreClick: (Store, AddressDetails?) -> Unit,
    onPickupMenuClick: (Store, AddressDetails?) -> Unit,
    pickupStore: Pair<Store, AddressDetails?>?,
    showPickupStore: Boolean,
) {
    Column(modifier = modifier.fillMaxSize()) {
        BackTopAppBar(goBack = { goBack() })

        // While loading, everything except the app bar is replaced by the spinner, including the
        // tabs and the search field.
        if (uiState == LocationPickerUiState.Loading) {
            SpinningCookie()
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // An OutOfRange state overrides the tab-based subtitle. For example, OutOfRange
                // with canShip true gives the text that mentions a courier, while canShip false
                // drops that part. Every other state picks its text from the selected tab.
                val subtitleText by rememberUpdatedState(
                    when (uiState) {
                        is LocationPickerUiState.OutOfRange -> if (uiState.canShip) {
                            "Good news! Even though your address is out of range, you can still get our cookies at a local store or with a courier"
                        } else {
                            "Good news! Even though your address is out of range, you can still get our cookies at a local store"
                        }
                        else -> when (selectedTab) {
                            LocationPickerUiState.Tab.Delivery -> "Warm, delicious cookies right to your door."
                            LocationPickerUiState.Tab.Pickup -> "Fresh, warm cookies ready for pickup."
                        }
                    }
                )
                // TabRow needs a position rather than a tab value, so the selected tab is turned
                // into its index in the Tab enum's declaration order.
                val selectedTabIndex by rememberUpdatedState(
                    LocationPickerUiState.Tab.entries.indexOf(selectedTab)
                )

                // The default indicator and divider are replaced with empty content. Selection is
                // shown instead by each tab's fill colour and opacity.
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = AppTheme.colors.background,
                    indicator = {},
                    divider = {},
                ) {
                    // All the tabs sit inside one Row given to TabRow as its content. The Row does
                    // its own spacing, and weight(1f) gives each Tab an equal share of the width.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A tab counts as selected by comparing its index with selectedTabIndex,
                        // which uses the same declaration order.
                        LocationPickerUiState.Tab.entries.forEachIndexed { index, tab ->
                            val isSelected by rememberUpdatedState(index == selectedTabIndex)
                            val iconRes by rememberUpdatedState(
                                when (tab) {
                                    LocationPickerUiState.Tab.Delivery -> R.drawable.ic_delivery
                                    LocationPickerUiState.Tab.Pickup -> R.drawable.ic_pickup
                                }
                            )
                            val backgroundColor by rememberUpdatedState(
                                if (isSelected) AppTheme.colors.primary else AppTheme.colors.background
                            )
                            // Unselected tabs are drawn at half opacity.
                            val tabAlpha by rememberUpdatedState(if (isSelected) 1f else 0.5f)

                            // The modifiers are ordered so that clip comes first, which makes the
                            // border and the background follow the circular shape.
                            Tab(
                                selected = isSelected,
                                onClick = { onTabChange(tab) },
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(CircleShape)
                                    .border(1.dp, AppTheme.colors.outline, CircleShape)
                                    .background(backgroundColor)
                                    .alpha(tabAlpha),
                            ) {
                                Row(
                                    modifier = Modifier.padding(vertical = 12.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    AppIcon(
                                        painter = painterResource(iconRes),
                                        modifier = Modifier.size(20.dp),
                                        colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
                                    )
                                    Text(
                                        text = tab.name,
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }
                        }
                    }
                }

                // Shown when the chosen location lacks a street address. It displays that
                // location's description, or empty text when there is no location, above a prompt
                // to type the street.
                if (searchUiState.isMissingStreetAddress) {
                    Text(
                        text = searchUiState.location?.description ?: "",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.titleSmall,
                    )
                    Text(
                        text = "Please provide street address:",
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodyMedium,
                    )
                }

                // The pickup-store card takes the place of the search field only while the Pickup
                // tab is selected. On the Delivery tab the search field comes back even when a
                // pickup store was given.
                if (showPickupStore && pickupStore != null && selectedTab == LocationPickerUiState.Tab.Pickup) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = pickupStore.first.name,
                            color = AppTheme.colors.textPrimary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.titleSmall,
                        )
                        Text(
                            text = pickupStore.first.address,
                            color = AppTheme.colors.textSecondary,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.bodySmall,
                        )
                        PrimaryButton(
                            title = "View Pickup Menu",
                            onClick = { onPickupMenuClick(pickupStore.first, pickupStore.second) },
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                        )
                    }
                } else {
                    SearchField(
                        value = searchUiState.query,
                        onValueChange = { text -> onSearchQueryChange(searchUiState.copy(query = text)) },
                        placeholder = searchUiState.placeholder,
                        leadingIcon = {
                            AppIcon(imageVector = Icons.Default.Search, modifier = Modifier)
                        },
                        // Clear button is only shown while there is text to clear
                        trailingIcon = if (searchUiState.query.text.isNotEmpty()) {
                            {
                                AppIcon(
                                    imageVector = AppTheme.icons.close,
                                    modifier = Modifier.clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = null,
                                        onClick = { onSearchQueryChange(SearchUiState()) },
                                    ),
                                    colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
                                )
                            }
                        } else {
                            null
                        },
                    )
                }

                Text(
                    text = subtitleText,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyMedium,
                )
                HorizontalDivider()

                // Because && binds tighter than ||, the list appears unless a pickup store is
                // being shown on the Pickup tab. For example, with a pickup store on Delivery it
                // is shown, with one on Pickup it is hidden, and without one it is always shown.
                // This matches the case in which the pickup card was drawn above.
                if (showPickupStore && selectedTab == LocationPickerUiState.Tab.Delivery || !showPickupStore) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Leaves room for the "View on map" button below the store list
                        val contentPadding by rememberUpdatedState(
                            if (uiState is LocationPickerUiState.Stores) {
                                // The 50 dp bottom padding is applied only to the Stores list.
                                PaddingValues(bottom = 50.dp)
                            } else {
                                PaddingValues()
                            }
                        )

                        // matchParentSize lets the Box's size come from fillMaxSize rather than
                        // from the list, so the map button can overlay the list's bottom edge.
                        LazyColumn(
                            modifier = Modifier.matchParentSize(),
                            contentPadding = contentPadding,
                        ) {
                            // Loading never gets here because it was handled earlier, so it falls
                            // to the else branch along with any state that has no branch of its
                            // own.
                            when (uiState) {
                                is LocationPickerUiState.Idle -> item {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(12.dp),
                                    ) {
                                        Text(
                                            text = "Use my location",
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable(onClick = onMyLocationClick),
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.titleSmall,
                                        )
                                        if (selectedTab == LocationPickerUiState.Tab.Pickup) {
                                            currentStore?.let { (store, _) ->
                                                Text(
                                                    text = store.name,
                                                    color = AppTheme.colors.textSecondary,
                                                    style = AppTheme.typography.bodySmall,
                                                )
                                            }
                                        }
                                        recentAddresses.forEach { recentAddress ->
                                            Text(
                                                text = recentAddress.address.formatAddress(),
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .clickable { onRecentAddressClick(recentAddress) },
                                                color = AppTheme.colors.textPrimary,
                                                style = AppTheme.typography.bodyMedium,
                                            )
                                        }
                                    }
                                }
                                is LocationPickerUiState.SearchResults -> items(uiState.results) { result ->
                                    Text(
                                        text = result.description,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable { onLocationSearchClick(result) }
                                            .padding(vertical = 12.dp),
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                                is LocationPickerUiState.Stores -> items(uiState.stores) { store ->
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable { onStoreClick(store, uiState.addressDetails) }
                                            .padding(vertical = 12.dp),
                                        verticalArrangement = Arrangement.spacedBy(4.dp),
                                    ) {
                                        Text(
                                            text = store.name,
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.titleSmall,
                                        )
                                        Text(
                                            text = store.address,
                                            color = AppTheme.colors.textSecondary,
                                            style = AppTheme.typography.bodySmall,
                                        )
                                        PrimaryButton(
                                            title = "View menu",
                                            onClick = { onStoreViewMenuClick(store, uiState.addressDetails) },
                                            size = ButtonSize.Medium,
                                        )
                                    }
                                }
                                is LocationPickerUiState.OutOfRange -> item {
                                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                                        OutOfRange(
                                            icon = Icons.Default.Place,
                                            title = "Pickup",
                                            message = "Pick up your cookies at a nearby store.",
                                            onClick = { onOutOfRangePickupClick(uiState.location) },
                                        )
                                        if (uiState.canShip) {
                                            OutOfRange(
                                                icon = Icons.Default.ShoppingCart,
                                                title = "Shipping",
                                                message = "Get your cookies delivered by a courier.",
                                                onClick = { onOutOfRangeShippingClick(uiState.location) },
                                            )
                                        }
                                    }
                                }
                                is LocationPickerUiState.OutOfRange -> item {
                                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                                        OutOfRange(
                                            icon = Icons.Default.Place,
                                            title = "Pickup",
                                            message = "Pick up your cookies at a nearby store.",
                                            onClick = { onOutOfRangePickupClick(uiState.location) },
                                        )
                                        if (uiState.canShip) {
                                            OutOfRange(
                                                icon = Icons.Default.ShoppingCart,
                                                title = "Shipping",
                                                message = "Get your cookies delivered by a courier.",
                                                onClick = { onOutOfRangeShippingClick(uiState.location) },
                                            )
                                        }
                                    }
                                }
                                // A message item shown when a search returned nothing.
                                LocationPickerUiState.NoResults -> item {
                                    Text(
                                        text = "No results found",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 16.dp),
                                        color = AppTheme.colors.textSecondary,
                                        textAlign = TextAlign.Center,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                                // A generic error item. No retry action is offered here.
                                LocationPickerUiState.Error -> item {
                                    Text(
                                        text = "Something went wrong. Please try again.",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(vertical = 16.dp),
                                        color = AppTheme.colors.textSecondary,
                                        textAlign = TextAlign.Center,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                                // The Empty state shows only a 16 dp gap.
                                LocationPickerUiState.Empty -> item {
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                                else -> Unit
                            }
                        }

                        // The map button appears only on the Pickup tab and passes along the text
                        // currently in the search field.
                        if (selectedTab == LocationPickerUiState.Tab.Pickup) {
                            PrimaryButton(
                                title = "View on map",
                                onClick = { onViewOnMapClick(searchUiState.query.text) },
                                modifier = Modifier.align(Alignment.BottomCenter),
                                size = ButtonSize.Medium,
                                icon = AppTheme.icons.map,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One option card inside the out-of-range list. Only its View menu button triggers onClick; taps
 * elsewhere on the card do nothing.
 */
@Composable
private fun OutOfRange(
    icon: ImageVector,
    title: String,
    message: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border comes before the padding, so it wraps the card's outer edge and the 16 dp padding
    // sits inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppIcon(imageVector = icon, modifier = Modifier.size(52.dp))
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleSmall,
        )
        Text(
            text = message,
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )
        PrimaryButton(
            title = "View menu",
            onClick = onClick,
            size = ButtonSize.Medium,
        )
    }
}
