/*
 * Registers the pickup checkout destination in a navigation graph and offers a NavController
 * extension that navigates to it. The destination answers both the in-app route and deep links
 * built from the checkout order-code path, each ending in a key segment. The screen receives only
 * the caller's modifier and callbacks.
 */
package app.checkout.pickup

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.util.AppLinks

fun NavController.addPickupCheckoutRoute(navOptions: NavOptions? = null) {
    navigate(route = "pickup_checkout_route/{key}", navOptions)
}

fun NavGraphBuilder.addPickupCheckoutScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onOrderPlaced: (String) -> Unit,
    onShowOrderSummaryClick: () -> Unit,
    onEditOrderClick: () -> Unit,
) {
    // This route string must match the one addPickupCheckoutRoute navigates to, or navigation will
    // not find this destination.
    composable(
        route = "pickup_checkout_route/{key}",
        deepLinks = AppLinks.buildDeepLinks("checkout/order-code/{key}"),
    ) {
        PickupCheckoutRoute(
            modifier = modifier,
            goBack = goBack,
            onOrderPlaced = onOrderPlaced,
            onShowOrderSummaryClick = onShowOrderSummaryClick,
            onEditOrderClick = onEditOrderClick,
        )
    }
}
