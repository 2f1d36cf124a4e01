package app.checkout

/**
 * Equality compares both id and title.
 */
data class ShippingMethod(
    val id: String,
    val title: String
)
