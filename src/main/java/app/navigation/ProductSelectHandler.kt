package app.navigation

import O1.y_2
import menu.Product

/**
 * Passes the whole Product, not only an identifier, to navigateToProduct.
 */
internal fun ProductSelectHandler(navController: y_2) = { product: Product ->
    navigateToProduct(navController, product)
}
