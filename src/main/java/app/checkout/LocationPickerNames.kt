/*
 * Provides the names the location picker and the store finder use: order type codes, aliases for
 * those codes and for DeliveryType, a pickup test and an address formatter.
 */
package app.checkout

/** The order type codes the location picker sends with a new cart (the same numbers as DeliveryType). */
enum class OrderTypeCodeEnum(val code: Int) {
    SHIPPING(1),
    DELIVERY(2),
    PICKUP(3);

    /**
     * code(), id and the code property all return the same number.
     */
    fun code(): Int = code

    val id: Int get() = code
}

/** The store finder's name for the same codes. */
typealias DeliveryType2 = OrderTypeCodeEnum

/** True for a pickup cart; false without one. */
fun isPickupCart(cart: CartItemModel?): Boolean = cart?.menuType == DeliveryType.STORE_PICKUP

/** How the cart's place was chosen: the fulfilment type. */
typealias StoreLocatorType = DeliveryType

object AddressFormatter {
    /**
     * Delegates to AddressDetails.formatAddress.
     */
    fun formatAddress(address: AddressDetails): String = address.formatAddress()
}
