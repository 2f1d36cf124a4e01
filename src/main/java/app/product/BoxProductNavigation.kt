/*
 * Registers the box product screen in a navigation graph. The route takes productId plus four
 * optional string arguments, and a deep link pattern can also supply productId. The screen is
 * drawn by BoxProductRoute using the caller's modifier and callbacks.
 */
package app.product

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.util.AppLinks

fun NavGraphBuilder.addBoxProductRoute(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onCheckLocalAvailabilityClick: () -> Unit,
) {
    composable(
        route = "box_product_route" +
                "?productId={productId}" +
                "&orderProductId={orderProductId}" +
                "&points={points}" +
                "&redeemableId={redeemableId}" +
                "&dealId={dealId}",
        arguments = listOf(
            navArgument("productId") {
                // There is no default here, so productId must come from the query or the deep link
                // path.
                type = NavType.StringType
            },
            navArgument("orderProductId") {
                type = NavType.StringType
                // The empty-string default lets callers leave out this argument, and
                // SavedStateWrapper then reads the empty value as null or as a failed number.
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
            },
        ),
        deepLinks = AppLinks.buildDeepLinks("products/box/{productId}"),
    ) {
        BoxProductRoute(
            modifier = modifier,
            goBack = goBack,
            onCheckLocalAvailabilityClick = onCheckLocalAvailabilityClick,
        )
    }
}
