package app.query

import J2.StoreHoursQuery
import L9.ApolloClient
import e8.ApiResultMapper

class PagedPairFetcher(
    private val apolloClient: ApolloClient
) : BaseRemoteSource() {

    /**
     * Parameters reach StoreHoursQuery by position, so their order here must match its
     * constructor.
     */
    suspend fun fetchPagedPair(
        pairVariable: String,
        pagedVariable: String
    ): ApiResult<StoreHoursQuery.Data> {
        return ApiResultMapper.map(
            apolloClient.get().execute(
                query = StoreHoursQuery(pairVariable, pagedVariable)
            ).await()
        )
    }
}
