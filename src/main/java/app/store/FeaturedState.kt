/*
 * The featured screen is either loading or loaded with products and an optional cart model.
 */
package app.store

import app.checkout.CartItemModel
import app.product.Product

sealed class FeaturedState {
    data object Loading : FeaturedState()
    data class Success(
        val products: List<Product>,
        val user: CartItemModel?
    ): FeaturedState()

    companion object
}
