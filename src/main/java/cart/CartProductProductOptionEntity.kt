package cart

/**
 * One option chosen for a cart product; orderProductId points at the owning product's id.
 */
data class CartProductProductOptionEntity(
    val id: Long = 0L,
    val orderProductId: String,
    val productOptionId: String,
    val quantity: Int = 0,
    val groupId: String = "",
)
