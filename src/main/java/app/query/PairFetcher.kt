package app.query

import app.graphql.ShippingOptionsQuery
import app.query.LazyApolloClient as ApolloClient
import app.network2.ApiResultMapper
import app.result.ApiResult

class PairFetcher(
    private val apolloClient: ApolloClient
) : BaseRemoteSource() {

    /**
     * Arguments go to ShippingOptionsQuery by position, so swapping pairVariable and pagedVariable
     * sends each value in the other's slot.
     */
    suspend fun fetchShippingOptions(pairVariable: String, pagedVariable: String): ApiResult<ShippingOptionsQuery.Data> {
        return ApiResultMapper.map(
            apolloClient.get().query(
                query = ShippingOptionsQuery(pairVariable, pagedVariable)
            ).execute()
        )
    }
}
