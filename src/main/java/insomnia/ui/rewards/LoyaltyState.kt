package insomnia.ui.rewards

import loyalty.Loyalty
import loyalty.LoyaltyDeal
import loyalty.LoyaltyLevel
import loyalty.LoyaltyMetric
import loyalty.LoyaltyProfile
import app.order2.Order

/**
 * LoyaltyState
 *
 * Possible loyalty states:
 * - Guest
 * - Ezdine: loyalty data with the most recent order
 * - Punchh: loyalty profile with metrics, deals and levels
 * - Loading
 */
sealed class LoyaltyState {
    data object Guest : LoyaltyState()

    /**
     * Either field may be null, so this state alone does not promise loyalty data or a past order.
     */
    data class LoyaltyMember(
        val loyalty: Loyalty?,
        val mostRecentOrder: Order?,
    ) : LoyaltyState()

    /**
     * Only the profile is nullable; absent metrics, deals or levels are empty lists.
     */
    data class PunchhProfile(
        val loyaltyProfile: LoyaltyProfile?,
        val loyaltyMetrics: List<LoyaltyMetric>,
        val loyaltyDeals: List<LoyaltyDeal>,
        val loyaltyLevels: List<LoyaltyLevel>,
    ) : LoyaltyState()

    data object Loading : LoyaltyState()
}
