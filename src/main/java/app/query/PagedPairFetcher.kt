/*
 * Runs one StoreHoursQuery for an order code and date, and wraps the executed response in an
 * ApiResult through ApiResultMapper.
 */
package app.query

import app.graphql.StoreHoursQuery
import app.query.LazyApolloClient as ApolloClient
import app.network2.ApiResultMapper
import app.result.ApiResult

class PagedPairFetcher(
    private val apolloClient: ApolloClient
) : BaseRemoteSource() {

    suspend fun fetchStoreHours(
        orderCode: String,
        date: String
    ): ApiResult<StoreHoursQuery.Data> {
        // orderCode and date reach StoreHoursQuery by position, so swapping them sends each value
        // in the other's slot.
        return ApiResultMapper.map(
            apolloClient.get().query(
                query = StoreHoursQuery(orderCode, date)
            ).execute()
        )
    }
}
