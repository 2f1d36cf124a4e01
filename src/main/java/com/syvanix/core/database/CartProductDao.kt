/*
 * Room queries for cart product rows: insert or replace, delete by id, and a read that joins the
 * row's options.
 */
package com.syvanix.core.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import cart.CartProductEntity
import cart.CartProductWithProductOption

/** cart_product_table: one row per order product (id = orderProductId) with its quantity. */
@Dao
interface CartProductDao {
    /**
     * REPLACE deletes any row with the same id, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(product: CartProductEntity)

    @Query("DELETE FROM cart_product_table WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * Transaction makes Room read the row and its related options together; the result is null
     * when no row has the id.
     */
    @Transaction
    @Query("SELECT * FROM cart_product_table WHERE id = :id")
    suspend fun getWithOptions(id: String): CartProductWithProductOption?
}
