package app.order2

import app.product.Product
import app.product.ProductOption

/** An option chosen on an order line (or its box option), with its quantity and price. */
data class OptionAvailability(
    val optionId: Int = -1,
    val title: String? = null,
    val price: Double? = null,
    val quantity: Int? = null,
    val option: Product? = null,
    val productOption: ProductOption? = null,
)
