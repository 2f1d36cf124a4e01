/*
 * Registers the order-confirmation destination and navigates to it, carrying the order code as a
 * single path segment. navigateToOrderConfirm appends the encoded code to the base route, and
 * orderConfirmScreen declares the matching pattern with a non-null string argument. It then passes
 * the modifier and every callback straight through to OrderConfirmRoute.
 */
package app.rating

import android.net.Uri
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.checkout.GeoPoint
import app.order2.Order

/**
 * Base route shared by the navigate call and the destination pattern, so the two must stay in
 * sync.
 */
const val orderConfirmNavigationRoute = "order_confirm_route"

/**
 * The order code is URL-encoded before it is placed in the route path.
 */
fun NavController.navigateToOrderConfirm(
    orderCode: String,
    navOptions: NavOptions? = null,
) {
    // For example, a code "A/1" becomes "A%2F1", so the slash cannot split it into extra segments
    // and break route matching.
    this.navigate("$orderConfirmNavigationRoute/${Uri.encode(orderCode)}", navOptions)
}

fun NavGraphBuilder.orderConfirmScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onLearnMoreClick: () -> Unit,
    onSeeRewardsClick: () -> Unit,
    onShareTrackerClick: (String) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onContactStoreClick: (String) -> Unit,
    onGetDirectionsClick: (String, GeoPoint) -> Unit,
) {
    // The placeholder name must match the "orderCode" key that OrderConfirmArgs reads from
    // SavedStateHandle.
    composable(
        "$orderConfirmNavigationRoute/{orderCode}",
        arguments = listOf(
            navArgument("orderCode") {
                type = NavType.StringType
                nullable = false
            },
        ),
    ) {
        OrderConfirmRoute(
            modifier = modifier,
            goBack = goBack,
            onLearnMoreClick = onLearnMoreClick,
            onSeeRewardsClick = onSeeRewardsClick,
            onShareTrackerClick = onShareTrackerClick,
            onOrderDetailsClick = onOrderDetailsClick,
            onContactStoreClick = onContactStoreClick,
            onGetDirectionsClick = onGetDirectionsClick,
        )
    }
}
