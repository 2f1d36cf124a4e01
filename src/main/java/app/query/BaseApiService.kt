/*
 * Gives every Apollo data source one shared helper for running a query and mapping its response,
 * plus aliases for the base class and the lazily resolved client.
 */
package app.query

import app.network2.toResult
import app.result.ApiResult
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Operation

/**
 * Base of the Apollo data sources: [apiCall] runs the call the block builds and turns the response
 * into an [ApiResult] (app.network2.toResult: exception, then GraphQL errors, then data).
 */
abstract class BaseApiService {
    /**
     * The block is called inside apiCall, so the ApolloCall is built only when it runs.
     */
    protected suspend fun <D : Operation.Data> apiCall(call: () -> ApolloCall<D>): ApiResult<D> =
        call().execute().toResult()
}

/** The same base under the name the fetchers (DetailFetcher, PairFetcher, ...) extend. */
abstract class BaseRemoteSource : BaseApiService()

/** The client as the data sources take it: resolved on first use. */
typealias LazyApolloClient = dagger.Lazy<ApolloClient>
