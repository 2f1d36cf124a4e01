/*
 * Registers the products destination under a route whose last path segment holds the menu slug,
 * declared non-null and string-typed through configureArgument, and shows ProductsRoute with the
 * caller's callbacks.
 */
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
    // The route argument is not read here; only the modifier and three callbacks are passed on.
    ProductsRoute(
        modifier = modifier,
        onProductClick = onProductClick,
        goBack = goBack,
        goToLocationPicker = goToLocationPicker
    )
}
