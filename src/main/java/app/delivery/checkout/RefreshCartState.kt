package app.delivery.checkout

/**
 * Each call starts a new cart refresh, and its result goes straight back to the caller.
 */
class RefreshCartState(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() =
        viewModel.userRepository.getCustomerSubscriptions()
}
