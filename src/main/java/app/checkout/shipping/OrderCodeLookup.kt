/*
 * Looks up the order code from the view model's current state through the order repository.
 */
package app.checkout.shipping

import kotlinx.coroutines.CoroutineScope

class OrderCodeLookup(private val viewModel: CheckoutViewModel) {
    suspend operator fun CoroutineScope.invoke(): Any? {
        return viewModel.orderRepository.lookupOrderCode(viewModel.state.value.orderCode)
    }
}
