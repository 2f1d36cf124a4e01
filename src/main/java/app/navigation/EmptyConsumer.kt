/*
 * Order callback that ignores its argument; being an object, one instance is shared.
 */
package app.navigation

import app.order2.Order

internal object EmptyConsumer : (Order) -> Unit {
    override fun invoke(order: Order) {
    }
}
