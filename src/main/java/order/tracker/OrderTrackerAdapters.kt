/*
 * Adapts the order tracker to names used elsewhere. Extension properties expose the tracker title
 * string id, the store of an active order and an order's id. ActiveOrderCard forwards to
 * ActiveOrder with its callbacks renamed. Everything here is internal, so only this module can see
 * it.
 */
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
 * The tracker's name for the active order card. It takes the view model's dark-theme preference
 * for its map style.
 */
@Composable
internal fun ActiveOrderCard(
    activeOrderState: ActiveOrderState,
    isDarkTheme: Boolean,
    onViewDetails: (Order) -> Unit,
    onContactStore: (String) -> Unit,
    onGetDirections: (String, GeoPoint) -> Unit,
) = ActiveOrder(
    state = activeOrderState,
    isDarkTheme = isDarkTheme,
    onOrderDetailsClick = onViewDetails,
    onContactStoreClick = onContactStore,
    onGetDirectionsClick = onGetDirections,
)
