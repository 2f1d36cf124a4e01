/*
 * Adds a screen, reached by a route with a required menuSlug string, that shows ProductsRoute. It
 * also gives a helper that navigates there. The route pattern and argument name must match the
 * string the helper builds and the "menuSlug" key that MenuSlugArgs reads.
 */
package app.order3

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.product.Product

fun NavGraphBuilder.categoryProductsScreen(
    modifier: Modifier = Modifier,
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    goToLocationPicker: () -> Unit,
) {
    composable(
        route = "category_products_route/{menuSlug}",
        arguments = listOf(
            navArgument("menuSlug") {
                type = NavType.StringType
                nullable = false
            },
        ),
    ) {
        // The back-stack entry is ignored here, so the slug is not passed to ProductsRoute as a
        // parameter.
        ProductsRoute(
            modifier = modifier,
            onProductClick = onProductClick,
            goBack = goBack,
            goToLocationPicker = goToLocationPicker,
        )
    }
}

fun NavController.navigateToCategoryProducts(slug: String, navOptions: NavOptions? = null) {
    // The slug is URI-encoded so that characters such as "/" or "?" stay in the single {menuSlug}
    // path segment.
    navigate("category_products_route/${Uri.encode(slug)}", navOptions)
}
