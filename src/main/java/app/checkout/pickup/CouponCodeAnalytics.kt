/*
 * Reads the current discount code from the view model's state into an analytics map; the value may
 * be null.
 */
package app.checkout.pickup

class CouponCodeAnalytics(private val viewModel: CheckoutViewModel) : () -> Map<String, String?> {
    override fun invoke() = mapOf("coupon_code" to viewModel.state.value.discountCode)
}
