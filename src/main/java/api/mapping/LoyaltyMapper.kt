package api.mapping

import app.graphql.LoyaltyMetricsQuery
import app.graphql.LoyaltyProfileQuery
import app.graphql.LoyaltyQuery
import app.graphql.LoyaltyRedeemablesQuery
import loyalty.Loyalty
import loyalty.LoyaltyLevel
import loyalty.LoyaltyMetric
import loyalty.LoyaltyProfile

/**
 * Loyalty mappers for LoyaltyRepositoryImpl. Missing texts become empty strings.
 * toLoyaltyDeal (LoyaltyDealsQuery.LoyaltyDeal -> loyalty.LoyaltyDeal) waits for the Product model
 * that LoyaltyDeal holds.
 */
object LoyaltyMapper {

    fun toLoyalty(loyalty: LoyaltyQuery.Loyalty): Loyalty =
        Loyalty(
            id = loyalty.id,
            points = loyalty.points,
            rewards = loyalty.rewards,
            pointsUntilNextReward = loyalty.pointsUntilNextReward,
            nextReward = loyalty.nextReward,
            referralCode = loyalty.referralCode,
        )

    fun toLoyaltyProfile(profile: LoyaltyProfileQuery.LoyaltyProfile): LoyaltyProfile =
        LoyaltyProfile(points = profile.points, qrCode = profile.qrCode)

    fun toLoyaltyMetric(metric: LoyaltyMetricsQuery.LoyaltyMetric): LoyaltyMetric =
        LoyaltyMetric(type = metric.type.orEmpty(), title = metric.title.orEmpty(), value = metric.value.orEmpty())

    /** A level is one redeemable: its points are the threshold; unlocked and subTitle are set later. */
    fun toLoyaltyLevel(redeemable: LoyaltyRedeemablesQuery.LoyaltyRedeemable): LoyaltyLevel =
        LoyaltyLevel(
            id = redeemable.id,
            title = redeemable.title,
            points = redeemable.points,
            items = redeemable.items?.filterNotNull().orEmpty(),
        )
}
