package app.delivery.checkout

/**
 * Each call fetches the customer's subscriptions afresh (getCheckout's subscriptions call), and its
 * result goes straight back to the caller.
 */
class RefreshCartState(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() =
        viewModel.userRepository.getCustomerSubscriptions()
}
