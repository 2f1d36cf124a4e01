/*
 * Builds purchase analytics parameters from the UI state given at construction, turning the
 * payment method and total into strings.
 */
package app.checkout.shipping

class PurchaseAmountParams(private val uiState: ShippingCheckoutUiState) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return mapOf<String, String>(
            "payment_method" to uiState.paymentCredentialsDetails.paymentMethod.toString(),
            "total_amount" to uiState.total.toString())
    }
}
