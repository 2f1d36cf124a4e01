package app.query

import J2.SiteSettingsQuery
import L9.ApolloClient
import com.apollographql.apollo.api.Optional
import e8.ApiResultMapper

class ItemsFetcher(
    private val apolloClient: ApolloClient
): BaseRemoteSource() {

    /**
     * Both filters and includeUnavailable are sent as present values, so an empty pairIds list
     * still goes out as an explicit empty filter.
     */
    suspend fun fetchItems(pairIds: List<String>): ApiResult<SiteSettingsQuery.Data> {
        return ApiResultMapper.map(
            apolloClient.get().execute(
                query = SiteSettingsQuery(
                    filters = Optional.present(pairIds),
                    includeUnavailable = Optional.present(true)
                )
            ).await()
        )

    }
}
