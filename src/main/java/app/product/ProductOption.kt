package app.product

/**
 * An option group of a product (ProductQuery's options: the choices in [values], between
 * [minOptions] and [maxOptions] of them), or, on an order line, the option chosen (id, price).
 */
data class ProductOption(
    val id: String = "",
    val price: Double = 0.0,
    val groupOptionId: String? = null,
    val header: String? = null,
    val title: String? = null,
    val minOptions: Int? = null,
    val maxOptions: Int? = null,
    val optionGroupType: String? = null,
    val values: List<ProductOptionValue> = emptyList(),
)
