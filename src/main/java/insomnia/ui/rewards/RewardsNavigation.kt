package insomnia.ui.rewards

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import app.util.AppLinks
import androidx.compose.ui.Modifier
import androidx.navigation.compose.composable

fun NavGraphBuilder.rewardsScreen(
    modifier: Modifier = Modifier,
    onJoinNowClick: () -> Unit,
    onLoginClick: () -> Unit,
    onLoyaltyRedeemableGetItClick: (String) -> Unit,
    onLoyaltyDealGetItClick: (String) -> Unit,
    onOrderAgainClick: (String) -> Unit,
    onOrderDetailsClick: (String) -> Unit,
    onSeeAllOrdersClick: () -> Unit
) {
    // Reachable both by route and by the "loyalty" deep links. Every click callback passes
    // straight through, so the caller owns all navigation out of the screen.
    composable(
        route = "rewards_route",
        deepLinks = AppLinks.buildDeepLinks("loyalty"),
    ) {
        RewardsScreen(
            modifier = modifier,
            onJoinNowClick = onJoinNowClick,
            onLoginClick = onLoginClick,
            onLoyaltyRedeemableGetItClick = onLoyaltyRedeemableGetItClick,
            onLoyaltyDealGetItClick = onLoyaltyDealGetItClick,
            onOrderAgainClick = onOrderAgainClick,
            onOrderDetailsClick = onOrderDetailsClick,
            onSeeAllOrdersClick = onSeeAllOrdersClick
        )
    }
}
