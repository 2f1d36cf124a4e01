/*
 * Loads order details for whatever order code the view model's state holds at the moment of the
 * call.
 */
package app.checkout.pickup

class FetchOrderDetails(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() = viewModel.orderRepository.getOrderDetails(viewModel.state.value.orderCode)
}
