package app.query

import app.graphql.SiteSettingsQuery
import app.result.ApiResult
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import app.network2.ApiResultMapper
import dagger.Lazy

class ItemsFetcher(
    private val apolloClient: Lazy<ApolloClient>
): BaseRemoteSource() {

    /**
     * Both names and returnAllCountries are sent as present values, so an empty names list
     * still goes out as an explicit empty filter.
     */
    suspend fun fetchSiteSettings(names: List<String>?): ApiResult<SiteSettingsQuery.Data> {
        return ApiResultMapper.map(
            apolloClient.get().query(
                SiteSettingsQuery(
                    names = Optional.present(names),
                    returnAllCountries = Optional.present(true)
                )
            ).execute()
        )

    }
}
