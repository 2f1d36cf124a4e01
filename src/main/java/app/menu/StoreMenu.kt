package app.menu

import app.product.Product

/** A menu category of a store with its products and sub-categories. */
data class StoreMenu(
    val category: String = "",
    val slug: String? = null,
    val products: List<Product> = emptyList(),
    val children: List<StoreMenu> = emptyList(),
)
