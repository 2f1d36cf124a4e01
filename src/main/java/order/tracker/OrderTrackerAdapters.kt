package order.tracker

import androidx.compose.runtime.Composable
import app.checkout.GeoPoint
import app.di.StringKeys
import app.order.ui.ActiveOrder
import app.order.ui.ActiveOrderState
import app.order2.Order
import app.store.Store
import com.syvanix.insomnia.R

internal val StringKeys.orderTrackerTitle: Int get() = R.string.orders_tracker_title

/** The store the tracked order comes from. */
internal val ActiveOrderState.storeDetail: Store? get() = order.store

internal val Order.orderId: String get() = id

/**
 * The tracker's name for the active order card. The flag the tracker collects as isUpdating is
 * the view model's dark-theme preference, which the card takes for its map style.
 */
@Composable
internal fun ActiveOrderCard(
    activeOrderState: ActiveOrderState,
    isUpdating: Boolean,
    onViewDetails: (Order) -> Unit,
    onContactStore: (String) -> Unit,
    onGetDirections: (String, GeoPoint) -> Unit,
) = ActiveOrder(
    state = activeOrderState,
    isDarkTheme = isUpdating,
    onOrderDetailsClick = onViewDetails,
    onContactStoreClick = onContactStore,
    onGetDirectionsClick = onGetDirections,
)
