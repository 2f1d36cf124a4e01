package app.address

/** A contact: the person an order is for (name, phone with its prefix, email). */
data class AddressInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val prefixPhone: String? = null,
    val email: String? = null,
)
