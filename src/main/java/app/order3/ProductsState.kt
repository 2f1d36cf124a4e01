package app.order3

import app.checkout.CartItemModel
import u8.Product

sealed class ProductsState {
    data object Loading : ProductsState()

    data class Success(
        val name: String,
        val products: List<Product>,
        val user: CartItemModel?,
    ) : ProductsState()
}
