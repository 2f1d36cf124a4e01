package app.customer

import app.address.AddressInfo

/** The customer attached to an order. */
data class Customer(
    val id: String? = null,
    val cards: List<SavedCard> = emptyList(),
    val contacts: List<AddressInfo> = emptyList(),
    val firstname: String? = null,
    val lastname: String? = null,
    val telephone: String? = null,
    val phoneTelephone: String? = null,
    val prefixTelephone: String? = null,
    val loyalty: Loyalty? = null,
    val email: String? = null,
)
