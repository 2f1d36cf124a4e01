/*
 * Registers the home destination in a navigation graph and passes every caller-supplied click and
 * navigation callback straight through to HomeRoute, so the graph owner decides where each action
 * leads.
 */
package app.ui.home

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.checkout.GeoPoint
import app.order2.Order
import app.product.Product

/**
 * The modifier defaults to an empty Modifier; every callback is required, so hosts must wire each
 * action.
 */
fun NavGraphBuilder.homeScreen(
    modifier: Modifier = Modifier,
    onJoinNowClick: () -> Unit,
    onHowRewardsWorksClick: () -> Unit,
    onSeePastOrdersClick: () -> Unit,
    onOrderAgainProductClick: (product: Product) -> Unit,
    onContentCardActionClick: (url: String) -> Unit,
    goToLocationPicker: () -> Unit,
    onRedeemPointsClick: () -> Unit,
    onOrderDetailsClick: (order: Order) -> Unit,
    onContactStoreClick: (phone: String) -> Unit,
    onGetDirectionsClick: (address: String, location: GeoPoint) -> Unit,
) {
    // Navigating to the literal route string "home_route" shows this screen; other code must use
    // that exact string.
    composable(route = "home_route") {
        HomeRoute(
            modifier = modifier,
            onJoinNowClick = onJoinNowClick,
            onHowRewardsWorksClick = onHowRewardsWorksClick,
            onSeePastOrdersClick = onSeePastOrdersClick,
            onOrderAgainProductClick = onOrderAgainProductClick,
            onContentCardActionClick = onContentCardActionClick,
            goToLocationPicker = goToLocationPicker,
            onRedeemPointsClick = onRedeemPointsClick,
            onOrderDetailsClick = onOrderDetailsClick,
            onContactStoreClick = onContactStoreClick,
            onGetDirectionsClick = onGetDirectionsClick,
        )
    }
}
