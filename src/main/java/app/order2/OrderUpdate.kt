package app.order2

import app.cart2.CartContact

/** What UpdateOrderMutation returns: the delivery details of the order. */
data class OrderUpdate(
    val includeSpoon: Boolean = false,
    val deliveryTime: String? = null,
    val shippingAddress2: String = "",
    val comment: String? = null,
    val sender: CartContact? = null,
    val recipient: CartContact? = null,
)
