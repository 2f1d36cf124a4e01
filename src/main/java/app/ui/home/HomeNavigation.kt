package app.ui.home

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * Registers the home destination and passes every click callback straight through to HomeRoute.
 */
fun NavGraphBuilder.homeScreen(
    modifier: Modifier = Modifier,
    onJoinNowClick: () -> Unit,
    onHowRewardsWorksClick: () -> Unit,
    onSeePastOrdersClick: () -> Unit,
    onOrderAgainProductClick: (selectedCheckoutItem: CheckoutItem) -> Unit,
    onContentCardActionClick: (cardActionData: CardActionData) -> Unit,
    goToLocationPicker: () -> Unit,
    onRedeemPointsClick: (loyaltyAccountId: String) -> Unit,
    onOrderDetailsClick: (orderNumber: String) -> Unit,
    onContactStoreClick: (storeId: Int) -> Unit,
    onGetDirectionsClick: (restaurantName: String, distance: String) -> Unit?,
) {
    // This route string must match the one navigateToHome uses, or navigation finds no
    // destination.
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
