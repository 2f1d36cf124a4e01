/*
 * Shows the detail page of one delivery or pickup order and, while the order may still be changed,
 * lets the user edit its time, address line two, notes, phone and spoon choice. OrderDetailRoute
 * collects the state flows of OrderFormViewModel, copies each loaded order into the
 * activity-scoped order history view model, and hands the state plus the form view model's
 * handlers to OrderDetailScreen. OrderDetailScreen keeps only remembered view state such as the
 * map camera: it reads everything else from OrderDetailUiState and its order, and every edit goes
 * back up through a callback, so nothing changes on screen until the view model updates its state.
 * The status heading, progress segments, time row, map camera and which controls appear are all
 * derived from the order's type, schedule flag, completion flag and status code.
 */
package ui.order.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import app.format.QuantityUtils
import app.util.toLatLng
import app.order2.OrderStatus
import app.order2.OrderType
import app.util2.findFragmentActivity as findActivity
import app.extensions.orZero
import core.ui.phone.PhoneNumberField
import core.ui.validation.error.PhoneNumberError
import app.theme.AppTheme
import design.components.ButtonSize
import design.components.DropdownMenuItemState
import design.components.HorizontalDivider
import design.components.Icon
import design.components.Image
import design.components.LoadingIndicator
import design.components.PrimaryButton
import design.components.Image as RemoteImage
import design.components.SecondaryButton
import design.components.Switch
import design.components.Text
import design.components.TopAppBars
import app.di.DrawableKeys
import app.di.StringKeys
import app.checkout.PhonePrefix
import domain.model.formatAddress
import textfield.DropdownField
import textfield.TextField
import app.orderhistory.OrdersViewModel as OrderHistoryViewModel

/**
 * Wires the screen to its two view models. The form view model comes from hiltViewModel with its
 * default owner, while the order history view model is requested from the activity found from the
 * current context, so it is the instance shared with other screens of that activity rather than
 * one tied to this destination. The cast to ViewModelStoreOwner throws at runtime if the found
 * activity is not one.
 */
@Composable
fun OrderDetailRoute(
    modifier: Modifier = Modifier,
    viewModel: OrderFormViewModel = hiltViewModel(),
    orderHistoryViewModel: OrderHistoryViewModel = hiltViewModel(
        LocalContext.current.findActivity() as ViewModelStoreOwner
    ),
    goBack: () -> Unit
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen pauses view model updates when hidden and picks up the latest value when it returns.
    // detailsState drives everything OrderDetailScreen draws.
    val detailsState by viewModel.detailsState.collectAsStateWithLifecycle()
    // Collected with an explicit null initial value, so it reads null until the first emission; it
    // is not drawn and only feeds the order history view model below.
    val orderState by viewModel.orderState.collectAsStateWithLifecycle(initialValue = null)
    // Only decides whether the map gets the dark style; it is passed down separately from
    // detailsState.
    val isDarkTheme by viewModel.isDarkTheme.collectAsStateWithLifecycle()

    // Mettre à jour l'ordre dans OrderHistoryViewModel quand il est chargé
    LaunchedEffect(orderState) {
        // The effect restarts whenever orderState changes, so each newly emitted order is pushed
        // to the history view model once; the null before the first emission is skipped, and an
        // order equal to the previous one does not restart the effect because effect keys compare
        // by equality.
        orderState?.let { orderHistoryViewModel.setOrder(it) }
    }

    // Every handler is a bound method reference on the form view model, so OrderDetailScreen never
    // holds the view model itself and can be driven by plain lambdas and a hand-built state.
    OrderDetailScreen(
        state = detailsState,
        isDarkTheme = isDarkTheme,
        modifier = modifier,
        goBack = goBack,
        onIncludeSpoonChange = viewModel::onIncludeSpoonChange,
        onEditClick = viewModel::onEditClick,
        onResetClick = viewModel::onResetClick,
        onSaveClick = viewModel::onSaveClick,
        onPhoneError = viewModel::onPhoneError,
        onPhonePrefixSelected = viewModel::onPhonePrefixSelected,
        onPhoneChange = viewModel::onPhoneChange,
        onDaySelected = viewModel::onDaySelected,
        onHourSelected = viewModel::onHourSelected,
        onShippingAddress2Change = viewModel::onShippingAddress2Change,
        onCommentChange = viewModel::onCommentChange,
    )
}

/**
 * Renders one OrderDetailUiState. While loading it shows only the indicator under the top bar;
 * once an order is present it draws status, map, driver, details, spoon switch, items, totals and
 * payment in one scrolling column; with no order, or an order that is neither delivery nor pickup,
 * only the top bar appears. The saving indicator is emitted after all of this.
 */
@Composable
fun OrderDetailScreen(
    state: OrderDetailUiState,
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onIncludeSpoonChange: (Boolean) -> Unit,
    onEditClick: () -> Unit,
    onResetClick: () -> Unit,
    onSaveClick: () -> Unit,
    onPhoneError: (PhoneNumberError) -> Unit,
    onPhonePrefixSelected: (PhonePrefix) -> Unit,
    onPhoneChange: (String) -> Unit,
    onDaySelected: (DropdownMenuItemState) -> Unit,
    onHourSelected: (DropdownMenuItemState) -> Unit,
    onShippingAddress2Change: (String) -> Unit,
    onCommentChange: (String) -> Unit,
) {
    // Read once here because QuantityUtils.formatPrice takes a Context for every line price and
    // total drawn further down.
    val context = LocalContext.current

    Column(
        modifier = modifier.fillMaxSize()
    ) {
        // Drawn before the loading and content branches, so back navigation is present in every
        // state, including while loading or with no order.
        TopAppBars.backTopAppBar(
            goBack = { goBack() },
        )

        // Loading takes precedence over a present order, so a reload that keeps the old order in
        // state hides the old content until isLoading turns false again.
        if (state.isLoading) {
            LoadingIndicator()
        } else if (state.order != null) {
            // Held in a local so that the checked, non-null order is used everywhere below.
            val order = state.order
            // These flags and the status code are read once per composition; every label, icon and
            // visibility rule below is derived from them.
            val isDelivery = order.orderType == OrderType.DELIVERY
            val isPickup = order.orderType == OrderType.PICKUP
            val isScheduled = order.isScheduled
            val isCompleted = order.isCompleted
            // Details can be changed until a driver has been assigned
            val isEditable = order.statusCode.orZero() < OrderStatus.DRIVER_ASSIGNED.code

            // The whole body is drawn only for these two types; any other order type leaves just
            // the top bar on screen.
            if (isDelivery || isPickup) {
                // The schedule flag wins over the type: a scheduled pickup or delivery gets the
                // scheduled icon, and only unscheduled orders get the delivery or pickup icon.
                val statusIcon by rememberUpdatedState(
                    if (isScheduled) {
                        DrawableKeys.ic_scheduled
                    } else if (isDelivery) {
                        DrawableKeys.ic_delivery
                    } else {
                        DrawableKeys.ic_pickup
                    }
                )
                // Keys are status codes and values are the step texts; the insertion order of the
                // keys gives each code its position in the progress bar, four steps for delivery
                // and two for pickup. remember has no key here, so the map is built on the first
                // composition of this branch and stays the same for as long as the branch remains
                // composed, even if the order's type changes.
                val statuses = remember {
                    if (isDelivery) {
                        mapOf(
                            2 to "Preparing order",
                            3 to "Waiting for driver",
                            4 to "Driver on their way",
                            6 to "The goods have arrived"
                        )
                    } else {
                        mapOf(2 to "Preparing order", 6 to "Order Picked Up")
                    }
                }
                // The zero-based index of the last filled progress segment, with -1 meaning none.
                // Delivery status 4: keys 2, 3, 4 and 6 give index 2, so three of four segments
                // fill. Status 5 or a null status: indexOf returns -1, the fallback gives 3 and
                // all four fill. A scheduled order gets -1 whatever its status, so no segment
                // fills.
                val currentStep by rememberUpdatedState(
                    if (isScheduled) {
                        -1
                    } else {
                        statuses.keys.indexOf(order.statusCode).takeIf { it != -1 } ?: (statuses.size - 1)
                    }
                )
                // Picks the heading shown beside the status icon. Example: an unscheduled,
                // uncompleted delivery with status 3 reads "Waiting for driver", a pickup with
                // status 2 reads "Preparing order", and any scheduled order reads "Order
                // scheduled" whatever its status.
                val statusText by rememberUpdatedState(
                    if (isScheduled) {
                        "Order scheduled"
                    } else {
                        // A code that is not a key of statuses falls back to the last text, in
                        // step with currentStep. A completed order, or one with a null status, is
                        // looked up under OrderStatus.COMPLETED.code instead of its own status.
                        statuses[
                            if (order.isCompleted) {
                                OrderStatus.COMPLETED.code
                            } else {
                                order.statusCode ?: OrderStatus.COMPLETED.code
                            }
                        ] ?: statuses.values.last()
                    }
                )
                // Scheduled orders get no label. The outer branch limits types to delivery or
                // pickup, so the not-pickup case is a delivery: "Order complete" once completed,
                // otherwise "Estimated arrival". A pickup reads "Ready for pickup at" until
                // completed and then gets an empty label.
                val timeLabel by rememberUpdatedState(
                    if (!isScheduled) {
                        if (!isPickup) {
                            if (isCompleted) "Order complete" else "Estimated arrival"
                        } else if (!isCompleted) {
                            "Ready for pickup at"
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                )
                // Each type has a past-tense label once the order is completed and a present form
                // before, so a completed delivery reads "Delivered to" and an open pickup reads
                // "Pickup at".
                val destinationLabel by rememberUpdatedState(
                    if (isDelivery) {
                        if (isCompleted) "Delivered to" else "Delivery to"
                    } else {
                        if (isCompleted) "Picked up at" else "Pickup at"
                    }
                )
                // A delivery shows its first address line and a pickup shows the store name;
                // either may be null, which the text below replaces with "Unknown".
                val destination by rememberUpdatedState(
                    if (isDelivery) order.address?.addressLine else order.store?.name
                )

                // Everything below the top bar scrolls as a single column with 20 dp between
                // sections; the map and the line items are children of it, so the whole page
                // shares one scroll state.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    Text(
                        text = stringResource(StringKeys.order_number),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.headlineMedium,
                    )

                    // Shown in addition to the status heading, which is still computed from the
                    // status code and completion flag as usual.
                    if (order.isCancelled) {
                        Text(
                            text = "Cancelled",
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.titleLarge,
                        )
                    }

                    Text(
                        text = "Order # ${order.orderId}",
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.bodyMedium,
                    )

                    // Provides the primary text colour as LocalContentColor to this block, where
                    // the Text calls pass no colour of their own, unlike the sections further down
                    // that set it explicitly.
                    CompositionLocalProvider(LocalContentColor provides AppTheme.colors.textPrimary) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = statusText,
                                    modifier = Modifier.weight(1f),
                                    style = AppTheme.typography.titleLarge,
                                )
                                Image(painter = painterResource(statusIcon))
                            }

                            // The time row appears when there is a label or the order is still
                            // open. A completed pickup has neither and drops the row; a scheduled
                            // open order has an empty label but still shows its time; a completed
                            // delivery keeps "Order complete" with no time beside it.
                            if (timeLabel.isNotEmpty() || !isCompleted) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The label takes the weighted space so the time text sits at
                                    // the end of the row; with no label the time is the row's only
                                    // child.
                                    if (timeLabel.isNotEmpty()) {
                                        Text(
                                            text = timeLabel,
                                            modifier = Modifier.weight(1f),
                                            style = AppTheme.typography.titleMedium,
                                        )
                                    }
                                    // The time disappears once the order is completed. Scheduled
                                    // orders, whose row has no label, show it in the larger
                                    // titleMedium style; all others use titleSmall.
                                    if (!isCompleted) {
                                        Text(
                                            text = order.formattedTime,
                                            style = if (isScheduled) {
                                                AppTheme.typography.titleMedium
                                            } else {
                                                AppTheme.typography.titleSmall
                                            },
                                        )
                                    }
                                }
                            }

                            // Progress bar, one segment per status
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // One equal-weight segment per step, in the first colour up to and
                                // including currentStep and in the second colour after it.
                                // Example: a pickup at status 2 has currentStep 0, so the first of
                                // its two segments fills.
                                for (index in 0 until statuses.size) {
                                    Box(
                                        modifier = Modifier
                                            .height(6.dp)
                                            .weight(1f)
                                            .clip(CircleShape)
                                            .background(
                                                if (index <= currentStep) Color(0xFF52C41A) else Color(0xFFE6DFE8)
                                            )
                                    )
                                }
                            }

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = destinationLabel,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                    Text(
                                        text = destination ?: "Unknown",
                                        style = AppTheme.typography.titleSmall,
                                    )
                                }
                            }

                            // The map is drawn only when a tracking location exists, even for a
                            // completed delivery whose camera would centre on the delivery
                            // location.
                            if (order.trackingLocation != null) {
                                // Keyed on order, so a newly emitted order that differs by
                                // equality builds a fresh camera state and recentres the map,
                                // dropping any pan or zoom the user made; an equal order keeps the
                                // current camera.
                                val cameraPositionState = remember(order) {
                                    // A completed delivery centres on the delivery location when it
                                    // exists, and every other case centres on the tracking location.
                                    // This must stay in step with the marker choice inside the map.
                                    val target = if (isDelivery && isCompleted) {
                                        order.deliveryLocation?.toLatLng() ?: order.trackingLocation?.toLatLng()
                                    } else {
                                        order.trackingLocation?.toLatLng()
                                    }
                                    // Zoom level 15 around the chosen point. The non-null
                                    // assertion leans on the enclosing trackingLocation check,
                                    // because both branches end in the tracking location when
                                    // nothing before it matches.
                                    CameraPositionState(position = CameraPosition.fromLatLngZoom(target!!, 15f))
                                }
                                // Built once and never reassigned, so the same settings object
                                // reaches the map on every recomposition; every map control it
                                // lists is switched off.
                                val uiSettings by remember {
                                    mutableStateOf(
                                        MapUiSettings(
                                            compassEnabled = false,
                                            indoorLevelPickerEnabled = false,
                                            mapToolbarEnabled = false,
                                            myLocationButtonEnabled = false,
                                            zoomControlsEnabled = false,
                                        )
                                    )
                                }
                                // The width fills the column and the height follows from the 2.26
                                // width-to-height ratio; for example a 360 dp wide column gives a
                                // map about 159 dp tall.
                                GoogleMap(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(2.26f),
                                    cameraPositionState = cameraPositionState,
                                    properties = MapProperties(
                                        mapStyleOptions = if (isDarkTheme) {
                                            // A JSON style array applied only in dark theme; null
                                            // in light theme leaves the map's default styling. The
                                            // string is parsed into a new MapStyleOptions, inside
                                            // a new MapProperties, each time this block
                                            // recomposes.
                                            MapStyleOptions("[\n  {\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#242f3e\"\n      }\n    ]\n  },\n  {\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#746855\"\n      }\n    ]\n  },\n  {\n    \"elementType\": \"labels.text.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#242f3e\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"administrative.locality\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi.park\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#263c3f\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi.park\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#6b9a76\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#38414e\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"geometry.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#212a37\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#9ca5b3\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#746855\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"geometry.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#1f2835\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#f3d19c\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"transit\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#2f3948\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"transit.station\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#17263c\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#515c6d\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"labels.text.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#17263c\"\n      }\n    ]\n  }\n]")
                                        } else {
                                            null
                                        }
                                    ),
                                    uiSettings = uiSettings,
                                ) {
                                    // Uses the same completed-delivery test as the camera but
                                    // without a fallback: a completed delivery with no delivery
                                    // location gets no marker, while the camera above still
                                    // centres on the tracking location.
                                    val markerLocation = if (isDelivery && order.isCompleted) {
                                        order.deliveryLocation
                                    } else {
                                        order.trackingLocation
                                    }
                                    // The marker position comes from the chosen location each time
                                    // the map content recomposes, since MarkerState is created
                                    // here rather than remembered.
                                    if (markerLocation != null) {
                                        Marker(state = MarkerState(position = markerLocation.toLatLng()))
                                    }
                                }
                            }
                        }
                    }

                    // Needs all three: a delivery, a status code at or past the driver-assigned
                    // code so isEditable is false, and a non-empty driver name. A pickup never
                    // shows this row.
                    if (isDelivery && !isEditable && order.driverName.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(DrawableKeys.ic_driver),
                                tint = AppTheme.colors.textPrimary,
                            )
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = "Your Driver",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.titleSmall,
                                )
                                Text(
                                    text = order.driverName,
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.bodyMedium,
                                )
                            }
                        }
                        HorizontalDivider(color = AppTheme.colors.divider)
                    }

                    // The delivery and pickup headers differ only in icon and wording. Both show
                    // Edit or Reset only while isEditable, so the buttons vanish once the status
                    // reaches the driver-assigned code; the fields further down follow
                    // state.isEditing alone.
                    if (isDelivery) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(DrawableKeys.ic_delivery_details),
                                tint = AppTheme.colors.textPrimary,
                            )
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = "Delivery Details",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.titleSmall,
                                )
                                if (isEditable) {
                                    Text(
                                        text = "Change your delivery details until your order is boxed.",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }
                            if (isEditable) {
                                // Edit mode swaps Edit for Reset, so this row offers no separate
                                // button to leave edit mode; how edit mode ends depends on what
                                // the view model does for reset and save.
                                if (state.isEditing) {
                                    PrimaryButton(
                                        text = "Reset",
                                        onClick = onResetClick,
                                        size = ButtonSize.Small,
                                    )
                                } else {
                                    SecondaryButton(
                                        text = "Edit",
                                        onClick = onEditClick,
                                        size = ButtonSize.Small,
                                    )
                                }
                            }
                        }
                    } else if (isPickup) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(DrawableKeys.ic_pickup_details),
                                tint = AppTheme.colors.textPrimary,
                            )
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = "Pickup Details",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.titleSmall,
                                )
                                if (isEditable) {
                                    Text(
                                        text = "Change your pickup details until your order is boxed.",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }
                            if (isEditable) {
                                if (state.isEditing) {
                                    PrimaryButton(
                                        text = "Reset",
                                        onClick = onResetClick,
                                        size = ButtonSize.Small,
                                    )
                                } else {
                                    SecondaryButton(
                                        text = "Edit",
                                        onClick = onEditClick,
                                        size = ButtonSize.Small,
                                    )
                                }
                            }
                        }
                    }

                    // Separates the headers from the indented details; it is drawn for both types.
                    HorizontalDivider(color = AppTheme.colors.divider)

                    // Indents the detail fields by 34 dp with 16 dp between blocks. Delivery and
                    // pickup fill this column with parallel blocks; delivery also has address,
                    // address line two and notes.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 34.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Each block below has a read-only form taken from the order and an edit
                        // form taken from state, such as selectedDay, shippingAddress2 and
                        // comment, so unsaved edits show without touching the order.
                        if (isDelivery) {
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = "Delivery Time",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.labelLarge,
                                )
                                // The dropdowns show the selected option's label, or empty text
                                // when nothing is selected; picking an option only calls
                                // onDaySelected or onHourSelected, and the new label appears once
                                // state carries it.
                                if (state.isEditing) {
                                    DropdownField(
                                        selectedText = state.selectedDay?.label ?: "",
                                        label = stringResource(StringKeys.day),
                                        options = state.dayOptions,
                                        onOptionSelected = onDaySelected,
                                    )
                                    DropdownField(
                                        selectedText = state.selectedHour?.label ?: "",
                                        label = stringResource(StringKeys.hour),
                                        options = state.hourOptions,
                                        onOptionSelected = onHourSelected,
                                    )
                                } else {
                                    Text(
                                        text = order.formattedTime,
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }

                            // formatAddress runs only when the order has an address; with none,
                            // the whole address block is skipped, in edit mode too, since the
                            // address itself has no edit field.
                            val fullAddress = order.address?.let { formatAddress(it) }
                            if (fullAddress != null) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Delivery Address",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    Text(
                                        text = fullAddress,
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }

                            // Address line two is editable in edit mode, starting empty when
                            // state.shippingAddress2 is null, and read-only otherwise.
                            if (state.isEditing) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Building / Apt / Dorm",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    TextField(
                                        value = state.shippingAddress2 ?: "",
                                        onValueChange = onShippingAddress2Change,
                                    )
                                }
                            } else {
                                // takeIf with isNotBlank treats whitespace-only text like null, so
                                // a stored value of spaces hides the block.
                                val address2 = order.address2?.takeIf { it.isNotBlank() }
                                if (address2 != null) {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        Text(
                                            text = "Building / Apt / Dorm",
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.labelLarge,
                                        )
                                        Text(
                                            text = address2,
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.bodyMedium,
                                        )
                                    }
                                }
                            }

                            // The gift flag comes from state rather than the order, and the block
                            // also needs a recipient contact on the order; either missing hides
                            // it.
                            if (state.isGift) {
                                val recipient = order.recipientContact
                                if (recipient != null) {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        Text(
                                            text = "Gift Recipient Contact Information",
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.labelLarge,
                                        )
                                        // Missing parts become empty strings but the separators
                                        // stay, so a recipient with only a phone renders as " , "
                                        // followed by the number.
                                        Text(
                                            text = "${recipient.firstName ?: ""} ${recipient.lastName ?: ""}, ${recipient.phone ?: ""}",
                                            color = AppTheme.colors.textSecondary,
                                            style = AppTheme.typography.bodyMedium,
                                        )
                                    }
                                }
                            }

                            // Shown for every delivery that has a customer contact, gift or not.
                            val contact = order.customerContact
                            if (contact != null) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Your Contact Information",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    // Same null handling as the recipient line with the email as a
                                    // fourth part; a contact with every part null renders as " , ,
                                    // ".
                                    Text(
                                        text = "${contact.firstName ?: ""} ${contact.lastName ?: ""}, ${contact.phone ?: ""}, ${contact.email ?: ""}",
                                        color = AppTheme.colors.textSecondary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }

                            // Notes are editable in edit mode; in read-only mode they show only
                            // when the order's comment is non-empty, and unlike address line two a
                            // whitespace-only comment still counts as content here.
                            if (state.isEditing) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Delivery Notes",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    TextField(
                                        value = state.comment ?: "",
                                        onValueChange = onCommentChange,
                                    )
                                }
                            } else if (order.comment.isNotEmpty()) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Delivery Notes",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    Text(
                                        text = order.comment,
                                        color = AppTheme.colors.textSecondary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }

                            // PhoneNumberField reports text, prefix and validation errors through
                            // three separate callbacks; the error it shows comes back through
                            // state.phoneError, so a validation result appears only after the view
                            // model stores it.
                            if (state.isEditing) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Phone Number",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    PhoneNumberField(
                                        phone = state.phone ?: "",
                                        error = state.phoneError,
                                        prefixes = state.phonePrefixes,
                                        onPhoneChange = onPhoneChange,
                                        onPhoneError = onPhoneError,
                                        onPrefixSelected = onPhonePrefixSelected,
                                    )
                                }
                            } else {
                                // Read-only mode shows the recipient contact's phone, not the
                                // customer's; with no recipient contact or no phone on it, the
                                // block is absent.
                                val phone = order.recipientContact?.phone
                                if (phone != null) {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        Text(
                                            text = "Phone Number",
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.labelLarge,
                                        )
                                        Text(
                                            text = phone,
                                            color = AppTheme.colors.textSecondary,
                                            style = AppTheme.typography.bodyMedium,
                                        )
                                    }
                                }
                            }
                        } else if (isPickup) {
                            // The pickup branch repeats the delivery blocks for time, gift
                            // recipient, contact and phone, without address, address line two or
                            // notes; a change to one of the shared blocks has to be made in both
                            // branches.
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                Text(
                                    text = "Pickup Time",
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.labelLarge,
                                )
                                // Same selected-label and callback rules as the delivery time
                                // dropdowns.
                                if (state.isEditing) {
                                    DropdownField(
                                        selectedText = state.selectedDay?.label ?: "",
                                        label = stringResource(StringKeys.day),
                                        options = state.dayOptions,
                                        onOptionSelected = onDaySelected,
                                    )
                                    DropdownField(
                                        selectedText = state.selectedHour?.label ?: "",
                                        label = stringResource(StringKeys.hour),
                                        options = state.hourOptions,
                                        onOptionSelected = onHourSelected,
                                    )
                                } else {
                                    Text(
                                        text = order.formattedTime,
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }

                            // Same rule as for delivery: state.isGift plus a recipient contact on
                            // the order.
                            if (state.isGift) {
                                val recipient = order.recipientContact
                                if (recipient != null) {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        Text(
                                            text = "Gift Recipient Contact Information",
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.labelLarge,
                                        )
                                        Text(
                                            text = "${recipient.firstName ?: ""} ${recipient.lastName ?: ""}, ${recipient.phone ?: ""}",
                                            color = AppTheme.colors.textSecondary,
                                            style = AppTheme.typography.bodyMedium,
                                        )
                                    }
                                }
                            }

                            val contact = order.customerContact
                            if (contact != null) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Your Contact Information",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    Text(
                                        text = "${contact.firstName ?: ""} ${contact.lastName ?: ""}, ${contact.phone ?: ""}, ${contact.email ?: ""}",
                                        color = AppTheme.colors.textSecondary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                            }

                            if (state.isEditing) {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.spacedBy(2.dp)
                                ) {
                                    Text(
                                        text = "Phone Number",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                    PhoneNumberField(
                                        phone = state.phone ?: "",
                                        error = state.phoneError,
                                        prefixes = state.phonePrefixes,
                                        onPhoneChange = onPhoneChange,
                                        onPhoneError = onPhoneError,
                                        onPrefixSelected = onPhonePrefixSelected,
                                    )
                                }
                            } else {
                                // Same source as the delivery branch: the recipient contact's
                                // phone, hidden when null.
                                val phone = order.recipientContact?.phone
                                if (phone != null) {
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(2.dp)
                                    ) {
                                        Text(
                                            text = "Phone Number",
                                            color = AppTheme.colors.textPrimary,
                                            style = AppTheme.typography.labelLarge,
                                        )
                                        Text(
                                            text = phone,
                                            color = AppTheme.colors.textSecondary,
                                            style = AppTheme.typography.bodyMedium,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // The spoon row is drawn for both order types, after the details and before
                    // Save.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(DrawableKeys.ic_spoon),
                            tint = AppTheme.colors.textPrimary,
                        )
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Text(
                                text = "Spoon",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.titleSmall,
                            )
                            Text(
                                text = if (state.includeSpoon) "Spoon needed" else "Spoon not needed",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.bodyMedium,
                            )
                        }
                        // The switch reflects state.includeSpoon and accepts changes only in edit
                        // mode; outside it the switch stays disabled even while the order is still
                        // editable.
                        Switch(
                            checked = state.includeSpoon,
                            onCheckedChange = onIncludeSpoonChange,
                            enabled = state.isEditing,
                        )
                    }

                    // Save appears only in edit mode, and its enabled flag comes entirely from
                    // state.isSaveEnabled, which this screen never computes.
                    if (state.isEditing) {
                        PrimaryButton(
                            text = "Save",
                            onClick = onSaveClick,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = state.isSaveEnabled,
                        )
                    }

                    HorizontalDivider(color = AppTheme.colors.divider)

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(DrawableKeys.ic_order),
                            tint = AppTheme.colors.textPrimary,
                        )
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Text(
                                text = "Order",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.titleSmall,
                            )
                            // itemCount is shown as given rather than counted from order.lines,
                            // with the plural word fixed.
                            Text(
                                text = "${order.itemCount} items",
                                color = AppTheme.colors.textPrimary,
                                style = AppTheme.typography.bodyMedium,
                            )
                        }
                    }

                    HorizontalDivider(color = AppTheme.colors.divider)

                    // One row plus a trailing divider per line, in list order; an empty list
                    // leaves the totals directly under the divider above.
                    for (line in order.lines) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // The url is null when the line has no product; the image component
                            // decides what to draw then.
                            RemoteImage(
                                url = line.product?.imageUrl,
                                modifier = Modifier.size(40.dp),
                            )
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(2.dp)
                            ) {
                                val productName = line.product?.name
                                if (productName != null) {
                                    Text(
                                        text = productName,
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.labelLarge,
                                    )
                                }
                                // Points take the place of a price: a line with 120 points reads
                                // "120 pts", and only lines whose points are null show the
                                // formatted price.
                                if (line.points != null) {
                                    Text(
                                        text = "${line.points} pts",
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                } else {
                                    Text(
                                        text = QuantityUtils.formatPrice(context, line.price),
                                        color = AppTheme.colors.textPrimary,
                                        style = AppTheme.typography.bodyMedium,
                                    )
                                }
                                // An option is listed only with both a quantity and a non-empty
                                // name; a quantity of 0 still prints, since its text "0" is
                                // non-empty, while a null quantity or a null or empty name hides
                                // the option.
                                for (option in line.options) {
                                    val quantity = option.quantity?.toString() ?: ""
                                    val name = option.name ?: ""
                                    if (quantity.isNotEmpty() && name.isNotEmpty()) {
                                        Text(
                                            text = "$quantity $name",
                                            color = AppTheme.colors.textSecondary,
                                            style = AppTheme.typography.bodyMedium,
                                        )
                                    }
                                }
                            }
                        }
                        HorizontalDivider(color = AppTheme.colors.divider)
                    }

                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Lists every total except the one named exactly "Total", and only amounts
                        // above zero. Example: Subtotal 12.0, Discount 0.0, Tax 1.5 and Total 13.5
                        // give rows for Subtotal and Tax only; a negative amount is hidden too.
                        // The name match is exact and case-sensitive.
                        for (total in order.totals.filter { it.name != "Total" && it.amount > 0.0 }) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = total.name,
                                    modifier = Modifier.weight(1f),
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.bodyMedium,
                                )
                                Text(
                                    text = QuantityUtils.formatPrice(context, total.amount),
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.bodyMedium,
                                )
                            }
                        }

                        // The first entry named "Total" is drawn last in the larger style whatever
                        // its amount, so a zero total still shows; with no such entry the row is
                        // absent.
                        val grandTotal = order.totals.firstOrNull { it.name == "Total" }
                        if (grandTotal != null) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = grandTotal.name,
                                    modifier = Modifier.weight(1f),
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.titleSmall,
                                )
                                Text(
                                    text = QuantityUtils.formatPrice(context, grandTotal.amount),
                                    color = AppTheme.colors.textPrimary,
                                    style = AppTheme.typography.titleSmall,
                                )
                            }
                        }
                    }

                    HorizontalDivider(color = AppTheme.colors.divider)

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(DrawableKeys.ic_payment),
                            tint = AppTheme.colors.textPrimary,
                        )
                        Text(
                            text = "Payment",
                            modifier = Modifier.weight(1f),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.titleSmall,
                        )
                        // An order without a payment shows an empty value beside the label.
                        Text(
                            text = order.payment?.displayName ?: "",
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        }
    }

    // Emitted after the root Column as a sibling rather than inside it, so its placement depends
    // on the layout that hosts this screen; the content stays composed underneath while saving.
    if (state.isSaving) {
        LoadingIndicator()
    }
}
