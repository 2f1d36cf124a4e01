package app.query

import app.graphql.LoyaltyDealsQuery
import app.graphql.LoyaltyMetricsQuery
import app.graphql.LoyaltyProfileQuery
import app.graphql.LoyaltyQuery
import app.graphql.LoyaltyRedeemablesQuery
import app.network2.toResult
import com.apollographql.apollo.ApolloClient
import dagger.Lazy

/**
 * Loyalty data source: each method runs one query (none takes arguments) and maps the response
 * with toResult. The names are the ones LoyaltyRepositoryImpl calls.
 */
class ApolloRecordApi(
    private val apolloClient: Lazy<ApolloClient>,
) : BaseApiService() {

    /** LoyaltyQuery: me.loyalty (EZDINE). */
    suspend fun fetchLoyalty() =
        apolloClient.get().query(LoyaltyQuery()).execute().toResult()

    /** LoyaltyDealsQuery. */
    suspend fun fetchLoyaltyDeals() =
        apolloClient.get().query(LoyaltyDealsQuery()).execute().toResult()

    /** LoyaltyProfileQuery: points and QR code (PUNCHH). */
    suspend fun fetchLoyaltyProfile() =
        apolloClient.get().query(LoyaltyProfileQuery()).execute().toResult()

    /** LoyaltyRedeemablesQuery. */
    suspend fun fetchLoyaltyRedeemables() =
        apolloClient.get().query(LoyaltyRedeemablesQuery()).execute().toResult()

    /** LoyaltyMetricsQuery. */
    suspend fun fetchLoyaltyMetrics() =
        apolloClient.get().query(LoyaltyMetricsQuery()).execute().toResult()
}
