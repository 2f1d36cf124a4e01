/*
 * Opens the destination registered under the "cart_route" route string.
 */
package app.cart

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Null navOptions navigates with the default options.
 */
fun NavController.navigateToCart(navOptions: NavOptions? = null) =
    navigate("cart_route", navOptions)
