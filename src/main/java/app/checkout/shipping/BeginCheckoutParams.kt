/*
 * Supplies a fixed analytics parameter map for the checkout start event.
 */
package app.checkout.shipping

object BeginCheckoutParams : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return mapOf<String, String>("begin_checkout" to "begin_checkout")
    }
}
