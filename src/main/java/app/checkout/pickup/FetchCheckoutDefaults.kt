/*
 * Suspending use case that asks the view model's user repository for customer subscriptions.
 */
package app.checkout.pickup

class FetchCheckoutDefaults(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke() = viewModel.userRepository.getCustomerSubscriptions()
}
