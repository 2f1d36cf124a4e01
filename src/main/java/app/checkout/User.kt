/*
 * Holds the current user's session state: identity, chosen delivery type, destination and store
 * locations, and cart totals, with defaults describing a logged-out user.
 */
package app.checkout

data class User (
    val serverId : String = "0",
    val firstName : String? = null,
    val lastName : String? = null,
    var menuType: DeliveryType = DeliveryType.SAMPLE,
    var destinationAddressId: String? = null,
    var destinationAddress: String? = null,
    var destinationLat: Double? = null,
    var destinationLng: Double? = null,
    var storeId: String = ShippingCodeEnum.SAMPLE_MENU.code.toString(),
    var storeLat : Double? = null,
    var storeLng : Double? = null,
    var storeAddress: String? = null,
    var cartOrderCode : String? = null,
    var cartTotalItems : Int = 0,
    var cartTotalAmount : Double = 0.0,
    var cartSubTotalAmount : Double = 0.0,
    val isLoggedIn : Boolean = false
) {
    val initials : String
        get() {
            // Empty or null names add nothing, so "ada" and "lovelace" give "AL", while a missing
            // last name gives just "A".
            var name =  "${firstName?.takeIf { it.isNotEmpty() }
                ?.firstOrNull()?.toString()?.uppercase() ?: ""}"
            name +=    lastName?.takeIf { it.isNotEmpty() }?.firstOrNull()?.toString()?.uppercase() ?: ""
            return name
        }
}
