/*
 * Returns a one-entry map whose key and value are both "begin_checkout".
 */
package app.delivery.checkout

object BeginCheckoutEvent: () -> Map<String, Any?> {
    override fun invoke() =
        mapOf(
            "begin_checkout" to "begin_checkout"
        )

}
