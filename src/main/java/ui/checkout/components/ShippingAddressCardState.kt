/*
 * Holds every value ShippingAddressCard displays, so the caller can rebuild the whole form from
 * this one immutable snapshot.
 */
package ui.checkout.components

import app.checkout.LocationSearch
import app.error.GenericError

data class ShippingAddressCardState(
    val shippingAddress: String,
    val homeAddress: String,
    val shippingLocations: List<LocationSearch>,
    val homeAddressPlaceHolder: String,
    val isGift: Boolean,
    val giftRecipientFirstName: String,
    val giftRecipientLastName: String,
    val giftRecipientPhone: String,
    val giftMessage: String,
    val giftRecipientPhoneError: GenericError?
)
