package app.product

/**
 * A product as menus, orders, loyalty and the product screens show it. Menus and orders fill only
 * some fields (menus carry only the ids of the option groups); ProductQuery fills them all.
 */
data class Product(
    val id: String = "",
    val title: String = "",
    val description: String? = null,
    val price: Double = 0.0,
    val categories: List<String> = emptyList(),
    val options: List<ProductOption> = emptyList(),
    val productImageSmall: String? = null,
    val hasAssortments: Boolean = false,
    val productCount: Int? = null,
    val nutritionInfoLink: String? = null,
) {
    /** The name the product screens show. */
    val name: String get() = title

    /** The image the screens show for the product. */
    val imageUrl: String? get() = productImageSmall
}
