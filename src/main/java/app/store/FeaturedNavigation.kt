/*
 * Registers the featured screen at "featured_route" and passes the modifier and both callbacks
 * straight through to FeaturedRoute.
 */
package app.store

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.product.Product

fun NavGraphBuilder.featuredScreen(
    modifier: Modifier = Modifier,
    onProductClick: (Product) -> Unit,
    goToLocationPicker:() -> Unit
) {
    // Other screens reach this destination by navigating to this exact route string.
    composable(
        route = "featured_route",
    ) {
        FeaturedRoute(modifier, onProductClick = onProductClick,goToLocationPicker = goToLocationPicker)
    }
}
