/*
 * Draws the map markers for one order: the store marker unconditionally, plus the shipping address
 * and driver position when tracking is shown and their coordinates exist. Each marker state is
 * built during composition from the order and UI state given at construction.
 */
package ui.order.detail

import androidx.compose.runtime.Composable
import com.syvanix.insomnia.R
import app.order2.Order
import app.util.toLatLng
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

private class OrderMapContent(
    private val order: Order,
    private val showTracking: Boolean,
    private val uiState: OrderDetailUiState
) {
    @Composable
    fun drawMapContent() {
        // A null storeLocation throws here, before any marker is drawn, so callers must supply an
        // order with a store location.
        val markerState = com.google.maps.android.compose.MarkerState(position = order.storeLocation?.toLatLng()!!)

        Marker(
            state = markerState,
            draggable = false,
            title = order.storeAddress,
            icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_store),
        )

        // The shipping marker appears only when tracking is on and the order has a shipping
        // location.
        if (showTracking && order.shippingLocation != null) {
            val markerStateShipping =
                MarkerState(position = order.shippingLocation?.toLatLng()!!)

            Marker(
                state = markerStateShipping,
                draggable = false,
                title = order.formattedShippingAddress,
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_home_pin),
            )
        }

        // Both coordinates are null-checked first, so the !! reads below only run when latitude
        // and longitude are present.
        if (showTracking && uiState.driverLocation?.latitude != null && uiState.driverLocation.longitude != null) {
            val driverMarkerState = MarkerState(
                position = LatLng(
                    uiState.driverLocation.latitude!!,
                    uiState.driverLocation.longitude!!
                )
            )
            Marker(
                state = driverMarkerState,
                draggable = false,
                title = "Driver",
                snippet = null,
                icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_bike),
            )
        }
    }
}
