/*
 * Adds the delivery checkout screen to a navigation graph and provides a NavController helper that
 * opens it. The destination shows DeliveryCheckoutRoute and hands each caller-supplied callback to
 * it unchanged.
 */
package app.delivery.checkout

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.util.AppLinks

// Registers the delivery checkout destination, also reachable through the order-code deep link.
fun NavGraphBuilder.deliveryCheckoutScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onProductClick: (String) -> Unit,
    onOrderPlaced: (String) -> Unit,
    onShowOrderSummaryClick: () -> Unit,
    onEditOrderClick: () -> Unit,
    goToLocationPicker: () -> Unit
) {
    // The route and the deep link both use the placeholder name "key". OrderCodeArgs reads its
    // value from SavedStateHandle under that same name, so a rename here must be made there too.
    composable(
        route = "delivery_checkout_route/{key}",
        deepLinks = AppLinks.buildDeepLinks("checkout/order-code/{key}")
    ) {
        // The back stack entry that composable passes in is not used; only the modifier and
        // callbacks given to deliveryCheckoutScreen reach the route.
        DeliveryCheckoutRoute(
            modifier = modifier,
            goBack = goBack,
            onProductClick = onProductClick,
            onOrderPlaced = onOrderPlaced,
            onShowOrderSummaryClick = onShowOrderSummaryClick,
            onEditOrderClick = onEditOrderClick,
            goToLocationPicker = goToLocationPicker
        )
    }
}

/**
 * A null navOptions is passed straight to navigate, so the controller's default options apply.
 */
fun NavController.navigateToDeliveryCheckout(navOptions: NavOptions? = null) {
    navigate("delivery_checkout_route/{key}", navOptions)
}
