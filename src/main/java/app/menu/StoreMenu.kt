/*
 * Models a store menu as a tree of categories, each holding products and child categories.
 */
package app.menu

import app.product.Product

/** A menu (or a category of one) of a store, with its products and sub-categories. */
data class StoreMenu(
    val category: String = "",
    val slug: String? = null,
    val products: List<Product> = emptyList(),
    val children: List<StoreMenu> = emptyList(),
) {
    // The names the menu screens read.
    val name: String get() = category
    val id: String? get() = slug
    val label: String? get() = slug
    val menus: List<StoreMenu> get() = children
    /**
     * menus and productCollections both return the same children list, and id and label both
     * return slug.
     */
    val productCollections: List<StoreMenu> get() = children
}
