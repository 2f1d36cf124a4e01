/*
 * Holds the single product screen's state, with the total price and the multiple-quantity flag
 * derived from it.
 */
package singleproduct

import design.components.ProductAction
import app.product.Product

data class SingleProductUiState(
    val isScreenLoading: Boolean = true,
    val isLoading: Boolean = false,
    val product: Product = Product(),
    val quantity: Int = 1,
    val actionButtonState: ProductAction = ProductAction.CHECK_LOCAL_AVAILABILITY,
    val orderProductId: Int? = null,
    val points: Int?
) {
    /**
     * Computed once per copy from the constructor values: for example, price 5 and quantity 3 give
     * 15.
     */
    val totalPrice = product.price * quantity
    val hasMultipleQuantity = quantity > 1
}
