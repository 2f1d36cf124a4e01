/*
 * Pairs each delivery type with a fixed integer code.
 */
package app.checkout

enum class DeliveryType(val code: Int) {
    SAMPLE(0),
    SHIPPING(1),
    STORE_DELIVERY(2),
    STORE_PICKUP(3);

    companion object {
        fun fromCode(code: Int?): DeliveryType? {
            // A null or unknown code matches no entry and yields null.
            return values().find { it.code == code }
        }
    }
}
