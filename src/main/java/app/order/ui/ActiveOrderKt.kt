/*
 * Renders a card that tracks one active delivery or pickup order: a status title and icon, an
 * optional time line, a segmented progress bar, the destination or store name, an optional map and
 * action buttons. ActiveOrder derives every display value from state.order, and from
 * state.driverLocation for the map, before it lays anything out. Orders of any other type produce
 * no UI at all. Progress and status text both come from a step table keyed by numeric status code,
 * which differs between delivery and pickup. User actions are not handled here; they go up through
 * the three callbacks with the order, the store phone, or the store address and coordinates.
 */
package app.order.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.CompositionLocalProvider
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import app.checkout.GeoPoint
import app.order2.Order
import app.order2.OrderStatus
import app.order2.OrderType
import app.order.ui.ActiveOrderState
import app.theme.AppTheme
import app.util.toLatLng
import app.theme.PaymentColors
import design.components.ButtonSize
import design.components.PrimaryButton
import design.components.SecondaryButton
import design.components.Image as DesignImage
import design.components.Text as DesignText

@Composable
fun ActiveOrder(
    state: ActiveOrderState,
    isDarkTheme: Boolean,
    modifier: Modifier = Modifier,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    // Every later decision reads from this one order value, so a new ActiveOrderState with a
    // different order recomposes the whole card.
    val order = state.order
    val isDelivery = order.orderType == OrderType.DELIVERY
    val isPickup = order.orderType == OrderType.PICKUP
    // Scheduled takes priority over the order type for the icon, the progress bar and the status
    // title. Scheduled orders also hide the pickup hint and the directions button.
    val isScheduled = order.isDeliveryInFuture
    val isLocked = order.isLocked

    // Neither delivery nor pickup: the composable returns before emitting anything, so the caller
    // gets an empty slot rather than a card.
    if (!isDelivery && !isPickup) {
        return
    }

    // Wrapped in rememberUpdatedState so reads go through a State that is refreshed on every
    // recomposition. A scheduled order gets the scheduled icon whatever its type.
    val iconRes by rememberUpdatedState(
        when {
            isScheduled -> PaymentColors.scheduledIcon
            isDelivery -> PaymentColors.deliveryIcon
            else -> PaymentColors.pickupIcon
        }
    )

    // Maps status codes to step labels. Delivery has four steps and pickup has two. Remembered
    // without a key, so the table picked on first composition is kept for the life of this call
    // site.
    val statusMap = remember {
        when {
            isDelivery -> mapOf(
                2 to "Preparing order",
                3 to "Waiting for driver",
                4 to "Driver on their way",
                6 to "The goods have arrived"
            )
            else -> mapOf(
                2 to "Preparing order",
                6 to "Order Picked Up"
            )
        }
    }

    // Position of the current code among the table keys, used to fill the progress bar. For
    // example, delivery status 4 is at index 2, so three of four segments fill. A code that is not
    // a key, or a null status, becomes size - 1, which fills every segment. Scheduled orders get
    // -1, which fills none.
    val currentStatusIndex = when {
        isScheduled -> -1
        else -> statusMap.keys.indexOf(order.status).takeIf { it != -1 } ?: statusMap.size - 1
    }

    // Read by the progress segments below; it only changes when currentStatusIndex changes on
    // recomposition.
    val statusProgress by rememberUpdatedState(currentStatusIndex)

    // A locked order, or one with a null status, is shown as COMPLETED.code. A code that is not a
    // key shows the first step while the order is not yet prepared (received), else the last.
    val currentStatusText = when {
        // Scheduled orders skip the step table entirely, so their title never reflects status.
        isScheduled -> "Order scheduled"
        else -> (
            if (isLocked) OrderStatus.COMPLETED.code
            else order.status ?: OrderStatus.COMPLETED.code
        ).let { code -> statusMap[code] ?: if (code < statusMap.keys.first()) statusMap.values.first() else statusMap.values.last() }
    }

    val title by rememberUpdatedState(currentStatusText)

    // An empty subtitle means no subtitle text is drawn. Scheduled orders and locked pickups leave
    // it empty, while a locked delivery shows "Order complete".
    val subtitle by rememberUpdatedState(
        when {
            isScheduled -> ""
            isPickup -> if (isLocked) "" else "Ready for pickup at"
            else -> if (isLocked) "Order complete" else "Estimated arrival"
        }
    )

    // Label above the name line; locked orders use past tense.
    val addressText by rememberUpdatedState(
        when {
            isDelivery -> if (isLocked) "Delivered to" else "Delivery to"
            else -> if (isLocked) "Picked up at" else "Pickup at"
        }
    )

    // Holds the first shipping address line for delivery and the store name for pickup. Either can
    // be null, which the name text replaces with "Unknown".
    val driverName by rememberUpdatedState(
        when {
            isDelivery -> order.shippingAddress?.address1
            else -> order.store?.name
        }
    )

    // Captured once so the card container and the content colour provider use the same theme
    // palette.
    val colors = AppTheme.colors

    // The caller's modifier is not applied here but on the Card, so padding or size passed in
    // shapes the card itself.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(
                containerColor = colors.surface
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 3.dp
            )
        ) {
            // Sets the default content colour for descendants that read LocalContentColor, so text
            // inside the card follows the theme text colour.
            CompositionLocalProvider(LocalContentColor provides colors.text) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the title take the remaining width, which keeps the icon
                        // pinned to the row's end.
                        DesignText(
                            modifier = Modifier.weight(1f),
                            text = title,
                            style = AppTheme.typography.titleMedium
                        )
                        // A null contentDescription marks the icon as decorative for accessibility
                        // services.
                        DesignImage(
                            painter = painterResource(iconRes),
                            contentDescription = null
                        )
                    }

                    // The row appears when there is a subtitle or a time label to show. A locked
                    // pickup has neither, so the row is skipped instead of leaving an empty gap.
                    if (subtitle.isNotEmpty() || !isLocked) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (subtitle.isNotEmpty()) {
                                DesignText(
                                    modifier = Modifier.weight(1f),
                                    text = subtitle,
                                    style = AppTheme.typography.bodyMedium,
                                )
                            }
                            // Locked orders never show a time. Scheduled orders show the label in
                            // the smaller body style and others in bodyLarge.
                            if (!isLocked) {
                                DesignText(
                                    text = order.deliveryTimeLabel,
                                    style = if (isScheduled)
                                        AppTheme.typography.bodyMedium
                                    else
                                        AppTheme.typography.bodyLarge
                                )
                            }
                        }
                    }

                    // Segmented progress bar with one rounded segment per step in the table.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A segment uses the first colour when its index is at or below
                        // statusProgress and the second colour otherwise. Example: pickup with
                        // status 2 gives index 0, so one of two segments is in the first colour.
                        repeat(statusMap.size) { index ->
                            Spacer(
                                modifier = Modifier
                                    .height(6.dp)
                                    .weight(1f)
                                    .clip(CircleShape)
                                    .background(
                                        color = if (index <= statusProgress) Color(0xFF52C41A) else Color(
                                            0xFFE6DFE8
                                        )
                                    )
                            )
                        }
                    }

                    // Single weighted column, so the label and name are centred across the full
                    // card width.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            DesignText(
                                text = addressText,
                                style = AppTheme.typography.labelMedium
                            )

                            // Falls back to "Unknown" when the address line or store name is
                            // missing.
                            DesignText(
                                text = driverName ?: "Unknown",
                                style = AppTheme.typography.bodyLarge
                            )
                        }
                    }

                    // The map is drawn only when a store location exists. Both the camera fallback
                    // and the store marker below dereference it with !!.
                    if (order.storeLocation != null) {
                        // Keyed on order, so the camera is rebuilt only when a different order
                        // value arrives. It centers at zoom 15 on the drop-off point for a locked
                        // delivery that has one and on the store otherwise.
                        val cameraPositionState = remember(order) {
                            // Only a locked delivery looks for the drop-off point, and it still
                            // falls back to the store when there is no shipping location.
                            val marker = if (isDelivery && isLocked)
                                order.shippingLocation ?: order.storeLocation
                            else
                                order.storeLocation

                            // Zoom 15 is passed straight to CameraPosition.fromLatLngZoom. The
                            // result of toLatLng is also asserted non-null.
                            CameraPositionState(
                                position = CameraPosition.fromLatLngZoom(marker!!.toLatLng()!!, 15f)
                            )
                        }

                        // Dark map style, only applied in dark theme
                        val mapStyle = when {
                            // A null style leaves the map on its default look.
                            !isDarkTheme -> null
                            else -> MapStyleOptions(
                                "[\n  {\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#242f3e\"\n      }\n    ]\n  },\n  {\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#746855\"\n      }\n    ]\n  },\n  {\n    \"elementType\": \"labels.text.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#242f3e\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"administrative.locality\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi.park\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#263c3f\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"poi.park\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#6b9a76\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#38414e\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"geometry.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#212a37\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#9ca5b3\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#746855\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"geometry.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#1f2835\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"road.highway\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#f3d19c\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"transit\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#2f3948\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"transit.station\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#d59563\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"geometry\",\n    \"stylers\": [\n      {\n        \"color\": \"#17263c\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"labels.text.fill\",\n    \"stylers\": [\n      {\n        \"color\": \"#515c6d\"\n      }\n    ]\n  },\n  {\n    \"featureType\": \"water\",\n    \"elementType\": \"labels.text.stroke\",\n    \"stylers\": [\n      {\n        \"color\": \"#17263c\"\n      }\n    ]\n  }\n]"
                            )
                        }

                        // Remembered once, so the same settings object is reused across
                        // recompositions and compass, toolbar, indoor picker, location button and
                        // zoom controls stay disabled.
                        val mapConfig by remember {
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

                        // The width is the full card content width, and the height follows from
                        // aspectRatio(2.26f). For example, 339 dp wide gives about 150 dp tall.
                        GoogleMap(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(2.26f),
                            cameraPositionState = cameraPositionState,
                            properties = MapProperties(
                                mapStyleOptions = mapStyle,
                            ),
                            uiSettings = mapConfig
                        ) {
                            // The store marker is drawn for every order that reaches the map,
                            // titled with the store address.
                            Marker(
                                state = MarkerState(position = order.storeLocation!!.toLatLng()!!),
                                icon = BitmapDescriptorFactory.fromResource(PaymentColors.storeMarker),
                                title = order.storeAddress,
                            )

                            // A destination marker is added only for delivery orders that carry a
                            // shipping location.
                            if (isDelivery && order.shippingLocation != null) {
                                Marker(
                                    state = MarkerState(position = order.shippingLocation!!.toLatLng()!!),
                                    icon = BitmapDescriptorFactory.fromResource(PaymentColors.destinationMarker),
                                    title = order.formattedShippingAddress,
                                )
                            }

                            if (isDelivery) {
                                // A driver marker needs both coordinates. If either lat or lng in
                                // state.driverLocation is null, no marker is drawn. The position
                                // comes from state, not from the order.
                                state.driverLocation?.lat?.let { lat ->
                                    state.driverLocation?.lng?.let { lng ->
                                        Marker(
                                            state = MarkerState(position = LatLng(lat, lng)),
                                            icon = BitmapDescriptorFactory.fromResource(PaymentColors.driverMarker),
                                            title = "Driver"
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // Since only delivery and pickup get past the early return, this shows the
                    // arrival instructions for pickups that are not scheduled.
                    if (!isDelivery && !isScheduled) {
                        DesignText(
                            text = "When you arrive go to the pick-up area and let a store manager know you’re picking up a mobile order.",
                            style = AppTheme.typography.labelMedium
                        )
                    }

                    // Hands the whole order to the caller, which decides how details are shown.
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = "View Order Details",
                        size = ButtonSize.Medium,
                        onClick = { onOrderDetailsClick(order) }
                    )

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SecondaryButton(
                            modifier = Modifier.weight(1f),
                            text = "Contact Store",
                            size = ButtonSize.Medium,
                            onClick = { order.store?.phone?.let(onContactStoreClick) }
                        )

                        // Directions are offered under the same condition as the pickup
                        // instructions: an unscheduled pickup.
                        if (!isDelivery && !isScheduled) {
                            SecondaryButton(
                                modifier = Modifier.weight(1f),
                                text = "Get Directions",
                                size = ButtonSize.Medium,
                                onClick = {
                                    order.store?.let {
                                        // Sends the store's own address and coordinates, not
                                        // storeLocation, so the two can differ if the order stores
                                        // them separately. Nothing is sent when the store is null.
                                        onGetDirectionsClick(
                                            it.address,
                                            GeoPoint(it.lat, it.lng)
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
