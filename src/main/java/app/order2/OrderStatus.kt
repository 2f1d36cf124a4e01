/*
 * Maps API status ids to named stages; code reads the same id.
 */
package app.order2

/** Order status ids as the API sends them in status. */
enum class OrderStatus(val id: Int) {
    CART(0),
    RECEIVED(1),
    PREPARING(2),
    DRIVER_ASSIGNED(3),
    OUT_FOR_DELIVERY(4),
    COMPLETED(6);

    val code: Int get() = id
}
