/*
 * Holds the immutable state of the order-confirmation screen and derives two display values from
 * the active order. The defaults describe the initial state: the screen is loading, with no order,
 * no rating and no dialogs shown. The tracker URL is built once when the object is constructed.
 * The ETA text is resolved during composition from string resources chosen by the order type.
 */
package app.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di.StringKeys
import app.order.ui.ActiveOrderState
import app.order2.OrderType

data class OrderConfirmUiState(
    val screenLoading: Boolean = true,
    val loading: Boolean = false,
    val activeOrder: ActiveOrderState? = null,
    val rating: Int = 0,
    val showFeedbackDialog: Boolean = false,
    val feedback: String = "",
    val ratingSubmitted: Boolean = false,
    val showRatingSubmittedDialog: Boolean = false,
    val webUrl: String = "https://shop.example",
    val showReviewDialog: Boolean = false,
) {
    /**
     * This is a constructor-time value rather than a getter, so each copy() builds it again from
     * that copy's webUrl and order.
     */
    val orderTrackerUrl: String = "$webUrl/checkout/order-tracker/${activeOrder?.order?.trackingId}"
    val orderEta: String
        @Composable get() {
            val order = activeOrder?.order
            // A null order, or a type id that matches none of the three branches, yields an empty
            // string.
            return when (order?.orderTypeId) {
                OrderType.SHIPPING.value -> stringResource(
                    StringKeys.shippingEta,
                    order.shippingAddress?.address1 ?: "",
                )
                OrderType.PICKUP.value -> stringResource(
                    StringKeys.pickupEta,
                    order.store?.address ?: "",
                    order.deliveryDateLabel,
                )
                OrderType.DELIVERY.value -> stringResource(
                    StringKeys.deliveryEta,
                    order.shippingAddress?.address1 ?: "",
                    order.deliveryDateLabel,
                )
                else -> ""
            }
        }
}
