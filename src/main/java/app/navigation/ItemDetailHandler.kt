/*
 * Builds a callback opening category products for the menu's slug; a null slug throws.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.order3.navigateToCategoryProducts
import app.menu.StoreMenu

internal fun ItemDetailHandler(navController: y_2) = { menu: StoreMenu ->
    navController.navigateToCategoryProducts(menu.slug!!)
}
