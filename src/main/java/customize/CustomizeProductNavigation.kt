/*
 * Registers the customize-product destination in a navigation graph, with its query-style route,
 * string arguments and deep link, and shows CustomizeProductRoute with the given callbacks.
 */
package customize

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.util.AppLinks

fun NavGraphBuilder.addCustomizeProductRoute(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onCheckLocalAvailabilityClick: () -> Unit,
) {
    composable(
        route = "customize_product_route?productId={productId}&orderProductId={orderProductId}&points={points}&redeemableId={redeemableId}&dealId={dealId}",
        arguments = listOf(
            navArgument("productId") {
                // Kept as a string because CustomizeProductArgs reads every key with get<String>.
                type = NavType.StringType
            },
            navArgument("orderProductId") {
                type = NavType.StringType
                // The empty default keeps the key present for CustomizeProductArgs, which maps it
                // to null; productId has no default, so it must be supplied.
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
        ),
        deepLinks = AppLinks.buildDeepLinks("products/customize/{productId}")
    ) {
        CustomizeProductRoute(modifier,
            goBack = goBack,
            onCheckLocalAvailabilityClick = onCheckLocalAvailabilityClick
        )
    }
}
