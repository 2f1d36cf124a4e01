/*
 * Reads and writes cart lines and their product options in the Room database through two DAOs:
 * cartDao holds the lines and orderDao holds their options. A line's key is the order product id
 * as a string, and getCartProduct builds that key from an Int.
 */
package local

import cart.CartProductEntity
import cart.CartProductProductOptionEntity
import cart.CartProductWithProductOption
import com.syvanix.core.database.InsomniaDatabase

/** The cart lines kept on the device (Room, [InsomniaDatabase]), keyed by order product id. */
class CartLocalDataSource(private val database: InsomniaDatabase) {

    /** Drops the line stored under [key] and its options. */
    suspend fun clearCart(key: String) {
        // Both deletes use the same key, so the line and all of its options go together.
        database.orderDao().deleteFor(key)
        database.cartDao().delete(key)
    }

    /** Stores an empty line (quantity 0) under [key]. */
    suspend fun saveCartId(key: String) {
        // A line already stored under key is replaced, so its quantity goes back to 0.
        database.cartDao().upsert(CartProductEntity(id = key, quantity = 0))
    }

    /**
     * Looks up the line and its options by the string form of the id; for example, 42 becomes
     * "42".
     */
    suspend fun getCartProduct(orderProductId: Int): CartProductWithProductOption? =
        database.cartDao().getWithOptions(orderProductId.toString())

    suspend fun updateCartProduct(product: CartProductEntity) {
        database.cartDao().upsert(product)
    }

    suspend fun saveProductOptions(options: List<CartProductProductOptionEntity>) {
        database.orderDao().insertAll(options)
    }
}
