/*
 * Turns responses from a remote record API into loyalty domain models, each wrapped in ApiResult.
 * Each method calls the data source and copies an Error's message and validations into a new
 * Error; all except fetchLoyalty also copy its reason. On Success, each method passes the nullable
 * data through LoyaltyMapper, and list results drop null entries and fall back to an empty list.
 * fetchLoyaltyLevels and fetchLoyaltyProfile make two calls in a fixed order: the profile first,
 * then the redeemables. The only state held is the data source.
 */
package app.repository

import api.mapping.DtoQuantities as QuantityUtils
import app.result.ApiResult
import api.mapping.LoyaltyMapper
import app.query.ApolloRecordApi
import loyalty.Loyalty
import loyalty.LoyaltyDeal
import loyalty.LoyaltyLevel
import loyalty.LoyaltyMetric
import loyalty.LoyaltyProfile

/**
 * Loyalty repository implementation.
 */
class LoyaltyRepositoryImpl(
    private val loyaltyRemoteDataSource: ApolloRecordApi
) : LoyaltyRepository {

    /**
     * Unlike the other methods, this Error keeps only message and validations, so any reason on the
     * response is dropped.
     */
    override suspend fun fetchLoyalty(): ApiResult<Loyalty?> {
        return when (val response = loyaltyRemoteDataSource.fetchLoyalty()) {
            is ApiResult.Success -> {
                // A missing me or loyalty node yields Success(null), not an Error, so callers must
                // handle null as a normal outcome.
                val loyaltyData = response.data.me?.loyalty
                ApiResult.Success(loyaltyData?.let(LoyaltyMapper::toLoyalty))
            }
            is ApiResult.Error -> ApiResult.Error(
                message = response.message,
                validations = response.validations
            )
        }
    }

    override suspend fun fetchLoyaltyDeals(): ApiResult<List<LoyaltyDeal>> {
        // Both a null list and null entries inside it are removed, so an absent list and an empty
        // one both reach the caller as an empty list.
        return when (val response = loyaltyRemoteDataSource.fetchLoyaltyDeals()) {
            is ApiResult.Error -> ApiResult.Error(
                message = response.message, 
                validations = response.validations, 
                reason = response.reason
            )
            is ApiResult.Success -> ApiResult.Success(
                response.data.loyaltyDeals?.mapNotNull { it?.let(LoyaltyMapper::toLoyaltyDeal) }
                    ?: emptyList()
            )
        }
    }

    override suspend fun fetchLoyaltyLevels(): ApiResult<List<LoyaltyLevel>> {
        val loyaltyDataResponse = loyaltyRemoteDataSource.fetchLoyaltyProfile()
        // Returning early means the redeemables request is never sent when the profile request
        // fails.
        if (loyaltyDataResponse is ApiResult.Error) return ApiResult.Error(
            message = loyaltyDataResponse.message, 
            validations = loyaltyDataResponse.validations, 
            reason = loyaltyDataResponse.reason
        )
        // The cast depends on the early return above; any non-Error result that reaches here is
        // treated as Success.
        val loyaltyData = (loyaltyDataResponse as ApiResult.Success).data

        val levelsResponse = loyaltyRemoteDataSource.fetchLoyaltyRedeemables()
        return when (levelsResponse) {
            is ApiResult.Error -> ApiResult.Error(
                message = levelsResponse.message, 
                validations = levelsResponse.validations, 
                reason = levelsResponse.reason
            )
            is ApiResult.Success -> {
                val userPoints = QuantityUtils.toPoints(loyaltyData.loyaltyProfile?.points)
                val levels = levelsResponse.data.loyaltyRedeemables?.mapNotNull { it?.let(LoyaltyMapper::toLoyaltyLevel) } ?: emptyList()
                // Each level is compared against the same user total, for example 120 user points
                // against a 100-point level gives "Unlocked", and against a 200-point level gives
                // "80 more points needed".
                val computedLevels = levels.map { level ->
                    val unlocked = userPoints >= level.points
                    level.copy(
                        unlocked = unlocked,
                        subTitle = if (unlocked) "Unlocked" else "${(level.points - userPoints)} more points needed"
                    )
                }
                ApiResult.Success(computedLevels)
            }
        }
    }

    override suspend fun fetchLoyaltyProfile(): ApiResult<LoyaltyProfile?> {
        val loyaltyDataResponse = loyaltyRemoteDataSource.fetchLoyaltyProfile()
        if (loyaltyDataResponse is ApiResult.Error) return ApiResult.Error(
            message = loyaltyDataResponse.message, 
            validations = loyaltyDataResponse.validations, 
            reason = loyaltyDataResponse.reason
        )
        // A null profile still leads to the redeemables call, but the final Success then carries
        // null.
        val loyalty = (loyaltyDataResponse as ApiResult.Success).data.loyaltyProfile?.let(LoyaltyMapper::toLoyaltyProfile)

        val transactionsResponse = loyaltyRemoteDataSource.fetchLoyaltyRedeemables()
        return when (transactionsResponse) {
            is ApiResult.Error -> ApiResult.Error(
                message = transactionsResponse.message, 
                validations = transactionsResponse.validations, 
                reason = transactionsResponse.reason
            )
            is ApiResult.Success -> {
                // steps holds the points of each redeemable in response order, with null entries
                // and null points skipped.
                ApiResult.Success(
                    loyalty?.copy(steps = transactionsResponse.data.loyaltyRedeemables?.mapNotNull { it?.points } ?: emptyList())
                )
            }
        }
    }

    override suspend fun fetchLoyaltyMetrics(): ApiResult<List<LoyaltyMetric>> {
        return when (val response = loyaltyRemoteDataSource.fetchLoyaltyMetrics()) {
            is ApiResult.Error -> ApiResult.Error(
                message = response.message, 
                validations = response.validations, 
                reason = response.reason
            )
            is ApiResult.Success -> ApiResult.Success(
                response.data.loyaltyMetrics?.mapNotNull { it?.let(LoyaltyMapper::toLoyaltyMetric) }
                    ?: emptyList()
            )
        }
    }
}
