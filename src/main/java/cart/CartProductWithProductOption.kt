/*
 * Room relation result pairing a cart product with every option row whose orderProductId equals
 * its id.
 */
package cart

import androidx.room.Embedded
import androidx.room.Relation

data class CartProductWithProductOption(
    @Embedded
    val cartProductEntity: CartProductEntity,
    @Relation(parentColumn = "id", entityColumn = "orderProductId")
    val productProductOptionEntities: List<CartProductProductOptionEntity>,
)
