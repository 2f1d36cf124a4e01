/*
 * Holds the box product screen state and derives from it the option picks still remaining, one
 * order payload per option group, whether selection is complete and the total price. The derived
 * vals are computed once at construction, so a copy() with new selections recomputes them. The
 * alias getters expose the same values under the names the screen reads.
 */
package app.product

import app.checkout.OrderProductData
import app.product.Product
import app.product.ProductOptionValue
import app.product.ProductPreset
import app.util2.PriceUtils
import app.util2.QuantityUtils
import design.components.ProductAction as ActionButtonState

data class BoxProductUiState(
    val isScreenLoading: Boolean = true,
    val isLoading: Boolean = false,
    val product: Product = Product(),
    val selectedOptions: Map<String, List<ProductOptionValue>> = emptyMap(),
    val quantity: Int = 1,
    val actionButtonState: ActionButtonState = ActionButtonState.CHECK_LOCAL_AVAILABILITY,
    val orderProductId: Int? = null,
    val points: Int?,
    val presets: List<ProductPreset> = emptyList(),
    val selectedPreset: ProductPreset? = null,
) {
    /**
     * Only options with quantity above zero count, one per selected value; for example,
     * availableQuantity 6 with 2 and 3 values picked leaves 1.
     */
    val remainingQuantity = product.availableQuantity - product.options
        .filter { it.quantity > 0 }
        .sumOf { QuantityUtils.orZero(selectedOptions[it.id]?.size) }

    val selectedOptionGroups = selectedOptions.map { (groupId, values) ->
        OrderProductData(
            productIds = values.map { it.productId },
            groupOptionId = groupId,
        )
    }

    /**
     * True only when the picks exactly use up availableQuantity.
     */
    val isSelectionComplete = remainingQuantity == 0

    // The names BoxProductScreen reads.
    val productAction: ActionButtonState get() = actionButtonState
    val selectedOptionsById: Map<String, List<ProductOptionValue>> get() = selectedOptions
    val isActionEnabled: Boolean get() = isSelectionComplete
    val maxQuantity: Int get() = remainingQuantity

    /**
     * This is a getter, so it is recomputed on every read; for example, price 5.0 plus option
     * prices 1.0 and 2.0 at quantity 2 gives 16.0.
     */
    val totalPrice: Double
        get() = (product.price + selectedOptions.values.flatten().sumOf {
            PriceUtils.priceOf(it.price)
        }) * quantity
}
