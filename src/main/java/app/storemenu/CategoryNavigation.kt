/*
 * Registers the category destination, whose route carries one required string segment, the menu
 * slug, and renders CategoryRoute with the caller's modifier and callbacks passed through
 * unchanged. CategoryRouteArgs reads the slug back using the same argument name constant.
 */
package app.storemenu

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.menu.StoreMenu
import app.product.Product

internal const val MENU_SLUG_ARG = "menuSlug"

fun NavGraphBuilder.categoryScreen(
    modifier: Modifier = Modifier,
    onSeeAllClick: (StoreMenu) -> Unit,
    onProductClick: (Product) -> Unit,
    goBack: () -> Unit,
    goToLocationPicker: () -> Unit
) {
    composable(
        route = "category_route/{$MENU_SLUG_ARG}",
        arguments = listOf(
            navArgument(name = MENU_SLUG_ARG) {
                type = NavType.StringType
                // Being non-nullable, the slug must be supplied when navigating to this route.
                nullable = false
            },
        ),
    ) {
        CategoryRoute(
            modifier = modifier,
            onSeeAllClick = onSeeAllClick,
            onProductClick = onProductClick,
            goBack = goBack,
            goToLocationPicker = goToLocationPicker
        )
    }
}
