package app.product

/** An option of a product (an option value, or the option chosen on a cart line). */
data class ProductOption(
    val id: String = "",
    val price: Double = 0.0,
    val groupOptionId: String? = null,
)
