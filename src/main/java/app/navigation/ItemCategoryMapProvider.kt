/*
 * Returns a lambda mapping item_category to the given menu's name.
 */
package app.navigation

import app.menu.StoreMenu

internal fun ItemCategoryMapProvider(storeMenu: StoreMenu) = {
    mapOf("item_category" to storeMenu.name)
}
