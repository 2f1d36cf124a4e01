package app.query

import app.graphql.CountriesQuery
import app.graphql.PhonePrefixesQuery
import app.network2.toResult
import com.apollographql.apollo.ApolloClient
import dagger.Lazy

/**
 * Country data source: each method runs one query and maps the response with toResult.
 */
class ApolloQueryApi(
    private val apolloClient: Lazy<ApolloClient>,
) : BaseApiService() {

    /** CountriesQuery without a country id: all countries and the server's selected one. */
    suspend fun fetchCountries() =
        apolloClient.get().query(CountriesQuery()).execute().toResult()

    /** PhonePrefixesQuery: every dial code with its country and validators. */
    suspend fun fetchPhonePrefixes() =
        apolloClient.get().query(PhonePrefixesQuery()).execute().toResult()
}
