/*
 * Registers the shipping checkout destination and navigates to it; the route and a deep link both
 * declare a key argument, and the screen gets only the caller's modifier and callbacks.
 */
package app.checkout.shipping

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.util.AppLinks

fun NavController.addShippingCheckoutRoute(navOptions: NavOptions? = null) {
    navigate("shipping_checkout_route/{key}", navOptions)
}

fun NavGraphBuilder.shippingCheckoutScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onOrderPlaced: (String) -> Unit,
    onShowOrderSummaryClick: () -> Unit,
    onEditOrderClick: () -> Unit,
) {
    // The deep-link pattern and the route use the same key argument name, so either way of
    // entering fills the same argument.
    composable(
        route = "shipping_checkout_route/{key}",
        deepLinks = AppLinks.buildDeepLinks("checkout/order-code/{key}"),
    ) {
        ShippingCheckoutRoute(
            modifier = modifier,
            goBack = goBack,
            onOrderPlaced = onOrderPlaced,
            onShowOrderSummaryClick = onShowOrderSummaryClick,
            onEditOrderClick = onEditOrderClick,
        )
    }
}
