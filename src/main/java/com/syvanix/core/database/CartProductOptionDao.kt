/*
 * Bulk insert and per-product delete for the options chosen on each order product.
 */
package com.syvanix.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import cart.CartProductProductOptionEntity

/** cart_product_product_option_table: the options chosen for each order product. */
@Dao
interface CartProductOptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(options: List<CartProductProductOptionEntity>)

    /**
     * Removes every option of one order product. Deleting first keeps old options from remaining
     * beside new ones when a product's choices change.
     */
    @Query("DELETE FROM cart_product_product_option_table WHERE orderProductId = :orderProductId")
    suspend fun deleteFor(orderProductId: String)
}
