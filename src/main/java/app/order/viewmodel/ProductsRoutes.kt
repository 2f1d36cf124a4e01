package app.order.viewmodel

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Base route. navigateToProducts appends the Uri-encoded slug as one path segment to match the
 * {menuSlug} pattern, so "a/b" is sent as "a%2Fb" and cannot split the route.
 */
const val PRODUCTS_ROUTE = "products_route"

/**
 * Navigates to the [ProductsScreen] of the menu with the given [slug].
 */
fun NavController.navigateToProducts(slug: String, navOptions: NavOptions? = null) =
    navigate("${PRODUCTS_ROUTE}/${Uri.encode(slug)}", navOptions)
