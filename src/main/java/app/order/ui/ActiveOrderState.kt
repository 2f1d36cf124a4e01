/*
 * Pairs an order with an optional driver location, null by default.
 */
package app.order.ui

import app.order2.DriverLocation
import app.order2.Order

data class ActiveOrderState(
    val order: Order,
    val driverLocation: DriverLocation? = null,
)
