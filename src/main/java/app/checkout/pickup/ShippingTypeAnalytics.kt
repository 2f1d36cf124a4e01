/*
 * Tags analytics with a shipping type that is always store pickup.
 */
package app.checkout.pickup

import app.checkout.DeliveryType

object ShippingTypeAnalytics : () -> Map<String, String> {
    override fun invoke() = mapOf("shipping_type" to DeliveryType.STORE_PICKUP.toString())
}
