/*
 * Builds a callback handing the chosen product and controller to navigateToProduct.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.product.Product

internal fun ProductSelectHandler(navController: y_2) = { product: Product ->
    navigateToProduct(navController, product)
}
