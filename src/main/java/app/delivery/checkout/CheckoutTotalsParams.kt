/*
 * Builds a map of the payment method type and total amount, both converted to strings, from the
 * state given at construction.
 */
package app.delivery.checkout

class CheckoutTotalsParams(private val state: DeliveryCheckoutUiState) : () -> Map<String, Any?> {
    override fun invoke() =
        mapOf(
            "payment_method" to state.paymentMethod.type.toString(),
            "total_amount" to state.totalAmount.toString()
        )
}
