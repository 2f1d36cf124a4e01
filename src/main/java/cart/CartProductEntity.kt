package cart

/**
 * A product line in the cart, keyed by id, with its quantity.
 */
data class CartProductEntity(
    val id: String,
    val quantity: Int,
)
