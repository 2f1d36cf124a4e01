/*
 * Flow collector that forwards only each cart item model's isLoggedIn flag to the downstream
 * Boolean collector.
 */
package app.navigation

import app.checkout.CartItemModel
import kotlinx.coroutines.flow.FlowCollector

class ResultBooleanCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<CartItemModel> {

    override suspend fun emit(value: CartItemModel) {
        // Suspends until the downstream collector accepts the value, and any exception it throws
        // reaches the emitter.
        downstream.emit(value.isLoggedIn)
    }
}
