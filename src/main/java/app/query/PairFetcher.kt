package app.query

import app.graphql.ShippingOptionsQuery
import app.query.LazyApolloClient as ApolloClient
import app.network2.ApiResultMapper
import app.result.ApiResult

class PairFetcher(
    private val apolloClient: ApolloClient
) : BaseRemoteSource() {

    /**
     * Arguments go to ShippingOptionsQuery by position, so swapping zipCode and orderCode
     * sends each value in the other's slot.
     */
    suspend fun fetchShippingOptions(zipCode: String, orderCode: String): ApiResult<ShippingOptionsQuery.Data> {
        return ApiResultMapper.map(
            apolloClient.get().query(
                query = ShippingOptionsQuery(zipCode, orderCode)
            ).execute()
        )
    }
}
