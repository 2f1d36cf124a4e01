/*
 * Turns a pickup checkout state into analytics parameters: the payment method and the total, both
 * as strings.
 */
package app.checkout.pickup

class CheckoutTotalsAnalytics(private val state: PickupCheckoutUiState) : () -> Map<String, String> {
    override fun invoke() = mapOf(
        "payment_method" to state.paymentCredentialsDetails.paymentMethod.toString(),
        "total_amount" to state.total.toString(),
    )
}
