package app.checkout

/**
 * Equality compares every field: id and title, and for a shipping option its cost, delivery date
 * and whether it is the selected one.
 */
data class ShippingMethod(
    val id: String,
    val title: String,
    val price: Double = 0.0,
    val deliveryDate: String? = null,
    val selected: Boolean = false
)
