/*
 * Stateless order callback that ignores the order it receives and does nothing.
 */
package app.navigation

import app.order2.Order

object EmptyStateSelectedLambda : (Order) -> Unit {

    fun onEmptyStateSelected(order: Order) {
        // no operation
    }

    override fun invoke(order: Order) = onEmptyStateSelected(order)
}
