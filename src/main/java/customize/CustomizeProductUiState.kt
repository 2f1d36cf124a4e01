package customize

import app.checkout.OrderProductData
import app.util2.orZero
import app.util2.price
import design.components.ProductAction as ActionButtonState
import app.product.Product
import app.product.ProductOptionValue
import app.product.ProductPreset

data class CustomizeProductUiState(
    val isScreenLoading: Boolean = true,
    val isLoading: Boolean = false,
    val product: Product = Product(),
    val selectedProductOptionOptions: Map<String, List<ProductOptionValue>> = mapOf(),
    val quantity: Int = 1,
    val actionButtonState: ActionButtonState = ActionButtonState.CHECK_LOCAL_AVAILABILITY,
    val orderProductId: Int? = null,
    val points: Int?,
    val presets: List<ProductPreset> = listOf(),
    val selectedPreset: ProductPreset? = null,
){
    /**
     * Counts only options with a required selection count, e.g. stock 5 with 1 and 2 values picked
     * in two such options leaves 2.
     */
    val remainingQuantity =
        product.stock - product.options.filter { it.selectionCount > 0 }.sumOf { selectedProductOptionOptions[it.id]?.size.orZero() }
    /**
     * One entry per option group, holding the productIds of its chosen values.
     */
    val selectedOptionGroups = selectedProductOptionOptions.map { OrderProductData(it.value.map { option -> option.productId }, it.key) }

    // Every option must have exactly its required count selected and stay within its maximum
    val isSelectionValid = product.options.none {
        val options = selectedProductOptionOptions[it.id].orEmpty()
        (it.selectionCount > 0 && options.isEmpty()) ||
                (it.selectionCount > 0 && options.size != it.selectionCount) ||
                (it.maxSelections > 0 && options.size > it.maxSelections)
    }
    /**
     * Option prices are summed per unit before multiplying, e.g. quantity 2, base 3, options 1 and
     * 0.5 gives 9.
     */
    fun totalPrice() = quantity * (product.price + selectedProductOptionOptions.flatMap { it.value.map { option -> option.price.price() } }.sum())

}
