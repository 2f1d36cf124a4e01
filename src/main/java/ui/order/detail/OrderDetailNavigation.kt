/*
 * Registers the order detail destination in a navigation graph; its route carries an orderCode
 * string segment under the same key that OrderDetailArgs looks up.
 */
package ui.order.detail

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

fun NavGraphBuilder.orderDetailScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit
) {
    composable(
        route = "order_detail_route/{orderCode}",
        arguments = listOf(
            navArgument("orderCode") {
                type = NavType.StringType
                // Non-nullable, so a destination path without an orderCode segment cannot match
                // this route.
                nullable = false
            }
        )
    ) {
        OrderDetailRoute(modifier = modifier, goBack = goBack)
    }
}
