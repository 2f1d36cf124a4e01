package app.order.viewmodel

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.product.Product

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

/**
 * Adds the [ProductsScreen] to the graph.
 */
fun NavGraphBuilder.addProductsScreen(
    modifier: Modifier = Modifier,
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    goToLocationPicker: () -> Unit
) = composable(
    "$PRODUCTS_ROUTE/{$MENU_SLUG_BUNDLE_KEY}",
    arguments = listOf(
        navArgument(MENU_SLUG_BUNDLE_KEY) { configureArgument() }
    )
) {
    ProductsRoute(
        modifier = modifier,
        onProductClick = onProductClick,
        goBack = goBack,
        goToLocationPicker = goToLocationPicker
    )
}
