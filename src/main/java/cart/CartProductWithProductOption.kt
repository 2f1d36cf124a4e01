package cart

/**
 * A cart product paired with all of its selected options.
 */
data class CartProductWithProductOption(
    val cartProductEntity: CartProductEntity,
    val productProductOptionEntities: List<CartProductProductOptionEntity>,
)
