package app.query

import J2.ShippingOptionsQuery
import L9.ApolloClient
import e8.ApiResultMapper

class PairFetcher(
    private val apolloClient: ApolloClient
) : BaseRemoteSource() {

    /**
     * Arguments go to ShippingOptionsQuery by position, so swapping pairVariable and pagedVariable
     * sends each value in the other's slot.
     */
    suspend fun fetchPair(pairVariable: String, pagedVariable: String): ApiResult<ShippingOptionsQuery.Data> {
        return ApiResultMapper.map(
            apolloClient.get().execute(
                query = ShippingOptionsQuery(pairVariable, pagedVariable)
            ).await()
        )
    }
}
