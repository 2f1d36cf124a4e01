/*
 * A screen is either Loading, or Success with a title, its products and a nullable cart item.
 */
package app.order3

import app.checkout.CartItemModel
import app.product.Product

sealed class ProductsState {
    data object Loading : ProductsState()

    data class Success(
        val name: String,
        val products: List<Product>,
        val user: CartItemModel?,
    ) : ProductsState()
}
