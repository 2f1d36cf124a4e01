/*
 * Passes the order code from the view model's current state to the order repository's promo code
 * submission.
 */
package app.delivery.checkout

class SubmitPromoCode(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() =
        viewModel.orderRepository.submitPromoCode(viewModel.uiState.value.orderCode)

}
