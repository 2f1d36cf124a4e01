/*
 * Plain value holder for one order line; every field has a default, so a stored line can be built
 * from quantity and options alone.
 */
package app.order2

import app.product.Product

/**
 * One line of an order: the product with its quantity, box option and chosen options.
 * The same shape holds a line stored on the device (quantity and options only).
 */
data class CartLine(
    val id: String = "",
    val quantity: Int = 0,
    val product: Product? = null,
    val boxOptions: OptionAvailability? = null,
    val productOptions: List<OptionAvailability> = emptyList(),
    val price: Double = 0.0,
    val points: Int? = null,
    val externalId: String? = null,
) {
    /** The line's id in the order (the order product id). */
    val orderProductId: String get() = id

    /**
     * Read-only alias of productOptions; boxOptions is not included.
     */
    val options: List<OptionAvailability> get() = productOptions
}
