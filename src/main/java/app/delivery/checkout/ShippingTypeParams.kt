/*
 * Returns a fixed map that names store delivery as the shipping type.
 */
package app.delivery.checkout

import app.checkout.DeliveryType

object ShippingTypeParams: () -> Map<String, Any?> {
    override fun invoke() =
        mapOf(
            "shipping_type" to DeliveryType.STORE_DELIVERY.toString()
        )

}
