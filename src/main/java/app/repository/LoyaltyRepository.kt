package app.repository

import app.result.ApiResult
import loyalty.Loyalty
import loyalty.LoyaltyDeal
import loyalty.LoyaltyLevel
import loyalty.LoyaltyMetric
import loyalty.LoyaltyProfile

/**
 * Loyalty data of the signed-in customer: fetchLoyalty for EZDINE, the others for PUNCHH.
 */
interface LoyaltyRepository {
    /** LoyaltyQuery (me.loyalty); Success(null) when the customer has none. */
    suspend fun fetchLoyalty(): ApiResult<Loyalty?>

    /** LoyaltyProfileQuery, with the redeemables' points as steps. */
    suspend fun fetchLoyaltyProfile(): ApiResult<LoyaltyProfile?>

    /** LoyaltyMetricsQuery. */
    suspend fun fetchLoyaltyMetrics(): ApiResult<List<LoyaltyMetric>>

    /** LoyaltyDealsQuery. */
    suspend fun fetchLoyaltyDeals(): ApiResult<List<LoyaltyDeal>>

    /** LoyaltyProfileQuery + LoyaltyRedeemablesQuery: each level marked unlocked against the points. */
    suspend fun fetchLoyaltyLevels(): ApiResult<List<LoyaltyLevel>>
}
