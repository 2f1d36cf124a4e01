/*
 * Registers the single product screen in a navigation graph by declaring its route pattern, string
 * arguments and deep link, and renders singleProductRoute with the caller's callbacks when that
 * destination is shown.
 */
package singleproduct

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.compose.composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.util.AppLinks

fun NavGraphBuilder.singleProductScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onLinkClick: (String) -> Unit,
    onCheckLocalAvailabilityClick: () -> Unit
) {
    // The optional arguments are query parameters, so a caller may omit them. The deep link
    // pattern carries only productId, so the others fall back to their defaults.
    composable(
        "single_product_route?productId={productId}&orderProductId={orderProductId}&points={points}&redeemableId={redeemableId}&dealId={dealId}",
        listOf(
                navArgument("productId") {
                    type = NavType.StringType
                },
                navArgument("orderProductId") {
                    type = NavType.StringType
                    // An empty default, not null, keeps each argument present as a string, and
                    // ProductRouteArgs then turns empty values into null.
                    defaultValue = ""
                },
                navArgument("points") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("redeemableId") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("dealId") {
                    type = NavType.StringType
                    defaultValue = ""
                }
        ), AppLinks.buildDeepLinks("products/single/{productId}")
    ) {
        singleProductRoute(
                modifier = modifier,
                goBack = goBack,
                onLinkClick = onLinkClick,
                onCheckLocalAvailabilityClick = onCheckLocalAvailabilityClick
        )
    }
}
