package cart

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One option chosen for a cart product; orderProductId points at the owning product's id.
 */
@Entity(tableName = "cart_product_product_option_table")
data class CartProductProductOptionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val orderProductId: String,
    val productOptionId: String,
    val quantity: Int = 0,
    val groupId: String = "",
)
