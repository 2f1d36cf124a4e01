/*
 * Supplies a fixed analytics parameter carrying the string form of the shipping delivery type.
 */
package app.checkout.shipping

import app.checkout.DeliveryType

object ShippingTypeParams : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return mapOf<String, String>("shipping_type" to DeliveryType.SHIPPING.toString())
    }
}
