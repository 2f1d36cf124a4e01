package app.navigation

import O1.y_2
import cart.navigateToCart

/**
 * Z() is called first, and only then does the cart screen open.
 */
internal fun DismissAndOpenHandler(navController: y_2) = {
    navController.Z()
    navigateToCart(navController)
}
