/*
 * Room row storing a cart product's identifier and its quantity.
 */
package cart

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cart_product_table")
data class CartProductEntity(
    @PrimaryKey
    val id: String,
    val quantity: Int,
)
