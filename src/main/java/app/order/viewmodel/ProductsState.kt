package app.order.viewmodel

import app.checkout.CartItemModel
import app.product.Product

/**
 * Either loading, or a loaded menu name, its products and a nullable cart model.
 */
sealed class ProductsState {
    data object Loading : ProductsState()
    data class Success(val name: String, val products: List<Product>, val user: CartItemModel?) : ProductsState()
}
