/*
 * Builds analytics parameters from the discount code in the view model's current state.
 */
package app.checkout.shipping

class CouponAnalyticsParams(private val viewModel: CheckoutViewModel) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return mapOf<String, String>("coupon_code" to viewModel.stateFlow.value.discountCode)
    }
}
