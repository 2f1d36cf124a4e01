/*
 * Models the stored cart item and checks whether its fulfilment has a place. The defaults describe
 * a signed-out session on the sample menu with no store and an empty cart, and subtotal and
 * initials derive from these fields. For example, a first name "ana" and a last name "lee" give
 * initials "AL", and a blank first name contributes nothing. hasDeliveryLocation reads menuType to
 * pick which address field must be set.
 */
package app.checkout

/**
 * The stored session and cart: who is signed in, how the order is fulfilled (menuType), where it
 * goes (destination*) or is picked up (store*), and the open cart's code and totals.
 * PreferencesDataSource.accountFlow builds it from AppConfig; the no-argument form is the empty
 * state before anything is stored.
 */
data class CartItemModel(
    val serverId: String = "0",
    val firstName: String? = null,
    val lastName: String? = null,
    val menuType: DeliveryType = DeliveryType.SAMPLE,
    val destinationAddressId: String? = null,
    val destinationAddress: String? = null,
    val destinationLat: Double? = null,
    val destinationLng: Double? = null,
    val storeId: String = "",
    val storeLat: Double? = null,
    val storeLng: Double? = null,
    val storeAddress: String? = null,
    val cartOrderCode: String? = null,
    val cartTotalItems: Int = 0,
    val cartTotalAmount: Double = 0.0,
    val cartSubTotalAmount: Double = 0.0,
    val isLoggedIn: Boolean = false,
) {
    /** The cart subtotal, which the minimum order amount is checked against. */
    val subtotal: Double get() = cartSubTotalAmount

    /** Upper-case first letters of the first and last name; empty when neither is known. */
    val initials: String
        get() = listOfNotNull(firstName, lastName)
            .mapNotNull { it.trim().firstOrNull()?.uppercaseChar() }
            .joinToString("")
}

/**
 * True once a fulfilment has been chosen with its place: a delivery or shipping address, or a
 * pickup store.
 */
fun CartItemModel.hasDeliveryLocation(): Boolean =
    when (menuType) {
        // Both address-based fulfilments need destinationAddress; the coordinates and id are not
        // checked.
        DeliveryType.SHIPPING, DeliveryType.STORE_DELIVERY -> destinationAddress != null
        // Pickup needs only the store address; storeId is not consulted.
        DeliveryType.STORE_PICKUP -> storeAddress != null
        // The sample menu never counts as having a location, even when addresses are stored.
        DeliveryType.SAMPLE -> false
    }
