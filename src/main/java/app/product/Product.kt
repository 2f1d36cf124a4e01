package app.product

/** A product as menus, orders and loyalty show it. */
data class Product(
    val id: String = "",
    val title: String = "",
    val description: String? = null,
    val price: Double = 0.0,
    val categories: List<String> = emptyList(),
    val options: List<ProductOption> = emptyList(),
    val productImageSmall: String? = null,
    val hasAssortments: Boolean = false,
)
