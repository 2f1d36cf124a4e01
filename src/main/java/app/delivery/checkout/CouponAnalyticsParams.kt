/*
 * Reads the discount code from the view model's current uiStateFlow value each time it is invoked.
 */
package app.delivery.checkout

class CouponAnalyticsParams(private val viewModel: CheckoutViewModel) : () -> Map<String, Any?> {
    override fun invoke() =
        mapOf(
            "coupon_code" to viewModel.uiStateFlow.value.discountCode
        )
}
