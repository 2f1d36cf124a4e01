/*
 * Supplies a fixed one-entry analytics map marking that checkout has begun.
 */
package app.checkout.pickup

object BeginCheckoutAnalytics : () -> Map<String, String> {
    override fun invoke() = mapOf("begin_checkout" to "begin_checkout")
}
