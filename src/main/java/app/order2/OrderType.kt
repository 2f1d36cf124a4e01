/*
 * Maps API orderTypeId values to named order types.
 */
package app.order2

/** Order type ids as the API sends them in orderTypeId (the same codes as DeliveryType). */
enum class OrderType(val id: Int) {
    SHIPPING(1),
    DELIVERY(2),
    PICKUP(3),
    GEAR(4),
}
