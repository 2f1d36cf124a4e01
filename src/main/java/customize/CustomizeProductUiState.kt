/*
 * Holds the customize-product screen state and derives from it the stock left after selections,
 * the chosen options grouped for an order, whether the selection is valid and the total price.
 */
package customize

import app.checkout.OrderProductData
import app.util2.toIntOrZero as orZero
import design.components.ProductAction as ActionButtonState
import app.product.maxSelections
import app.product.productId
import app.product.selectionCount
import app.product.stock
import app.product.Product
import app.product.ProductOptionValue
import app.product.ProductPreset

data class CustomizeProductUiState(
    val isScreenLoading: Boolean = true,
    val isLoading: Boolean = false,
    val product: Product = Product(),
    val selectedOptions: Map<String, List<ProductOptionValue>> = mapOf(),
    val quantity: Int = 1,
    val actionButtonState: ActionButtonState = ActionButtonState.CHECK_LOCAL_AVAILABILITY,
    val orderProductId: Int? = null,
    val points: Int?,
    val presets: List<ProductPreset> = listOf(),
    val selectedPreset: ProductPreset? = null,
){
    /**
     * Only options whose selectionCount is above zero use up stock; e.g. stock 5 with two values
     * chosen in one such option gives 3.
     */
    val remainingQuantity =
        product.stock - product.options.filter { it.selectionCount > 0 }.sumOf { selectedOptions[it.id]?.size.orZero() }
    /**
     * Each map entry becomes one OrderProductData holding the chosen values' productId list and
     * the entry's option key.
     */
    val selectedOptionGroups = selectedOptions.map { OrderProductData(it.value.map { option -> option.productId }, it.key) }

    // Every option must have exactly its required count selected and stay within its maximum
    val isSelectionValid = product.options.none {
        // An option missing from the map counts as an empty selection.
        val options = selectedOptions[it.id].orEmpty()
        (it.selectionCount > 0 && options.isEmpty()) ||
                (it.selectionCount > 0 && options.size != it.selectionCount) ||
                (it.maxSelections > 0 && options.size > it.maxSelections)
    }
    /**
     * Option prices are summed per unit before multiplying, e.g. quantity 2, base 3, options 1 and
     * 0.5 gives 9.
     */
    // The names CustomizeProductScreen reads.
    val actionButtonLabel: Int get() = remainingQuantity
    /**
     * These getters reuse the vals computed once at construction.
     */
    val isActionEnabled: Boolean get() = isSelectionValid

    /**
     * Recomputed on each call; option prices from every group are added together.
     */
    fun totalPrice() = quantity * (product.price + selectedOptions.flatMap { it.value.map { option -> option.price } }.sum())

}
