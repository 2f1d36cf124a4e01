package app.repository

import app.order2.Order
import app.order2.OrderType

/** The order's type as a property, as UserRepositoryImpl reads it (Order declares getOrderType()). */
internal val Order.orderType: OrderType? get() = getOrderType()
