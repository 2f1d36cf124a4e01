/*
 * Fetches CMS entries for a list of keys and a locale id through a lazily obtained Apollo client,
 * converting the execution response with toApiResult.
 */
package app.query

import com.apollographql.apollo.api.Optional
import app.graphql.CmsQuery
import com.apollographql.apollo.ApolloClient
import dagger.Lazy
import app.network2.toResult as toApiResult

class ApolloListQueries(
    private val apolloClient: Lazy<ApolloClient>,
) : BaseApiService() {

    suspend fun fetchCms(
        keys: List<String>,
        localeId: Int
    ) =
        apolloClient.get().query(CmsQuery(Optional.present(keys), localeId)).execute().toApiResult()
}
