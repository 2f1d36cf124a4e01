/*
 * Returns customer subscriptions from the view model's user repository, untyped, inside a
 * coroutine scope.
 */
package app.checkout.shipping

import kotlinx.coroutines.CoroutineScope

class RemoteConfigFetcher(private val viewModel: CheckoutViewModel) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        return viewModel.userRepository.getCustomerSubscriptions()
    }
}
