/*
 * Registers the rewards screen as a navigation destination, reachable by the "rewards_route" route
 * or by the deep links that AppLinks builds from "loyalty". It forwards the modifier and every
 * click callback unchanged to RewardsRoute.
 */
package insomnia.ui.rewards

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import app.util.AppLinks
import androidx.compose.ui.Modifier
import androidx.navigation.compose.composable
import app.order2.Order
import loyalty.LoyaltyDeal
import loyalty.LoyaltyRedeemable

fun NavGraphBuilder.rewardsScreen(
    modifier: Modifier = Modifier,
    onJoinNowClick: () -> Unit,
    onLoginClick: () -> Unit,
    onLoyaltyRedeemableGetItClick: (LoyaltyRedeemable) -> Unit,
    onLoyaltyDealGetItClick: (LoyaltyDeal) -> Unit,
    onOrderAgainClick: (Order) -> Unit,
    onOrderDetailsClick: (Order) -> Unit,
    onSeeAllOrdersClick: () -> Unit
) {
    composable(
        route = "rewards_route",
        deepLinks = AppLinks.buildDeepLinks("loyalty"),
    ) {
        // Navigation stays with the caller: this destination only hands each callback through.
        // Joining, logging in and opening orders or rewards are handled wherever rewardsScreen is
        // called.
        RewardsRoute(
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
