package app.ui.home

import app.checkout.CartItemModel
import app.product.Product

/**
 * Holds the order-again products and the cart snapshot read after they were fetched.
 */
data class HomeOrderAgainProductsUiState(
    val products: List<Product>,
    val cart: CartItemModel
)
