package app.navigation

import O1.y_2
import categoryproducts.navigateToCategoryProducts
import menu.StoreMenu

/**
 * The !! operator throws a NullPointerException when menu.slug is null.
 */
internal fun ItemDetailHandler(navController: y_2) = { menu: StoreMenu ->
    navController.navigateToCategoryProducts(menu.slug!!)
}
