/*
 * Rewrites every outgoing Apollo request with the provider's headers, the operation name and id
 * headers, and APQ extensions. It then watches each response and sends app actions. An HTTP 500
 * exception or an order reason clears the cart, and a first error of "Unauthenticated." logs the
 * user out. The watched flow is then wrapped in ErrorMappingFlow, so these actions run before each
 * response is remapped and passed on.
 */
package app.tracking.headers

import app.config.AppConfigChannel
import app.network2.ApiResultMapper
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.http.HttpHeader
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onEach

class OperationInterceptor(
    private val appConfigChannel: AppConfigChannel,
    private val headerProvider: HeaderProvider,
) : ApolloInterceptor {

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        val requestBuilder = request.newBuilder()
        val headers = headerProvider.buildHeaders()
        // The header list is set from the provider first. The two operation headers below are
        // added after it.
        requestBuilder.httpHeaders(headers.map { HttpHeader(it.key, it.value) })

        requestBuilder.apply {
            addHttpHeader("X-APOLLO-OPERATION-NAME", request.operation.name())
            addHttpHeader("X-APOLLO-OPERATION-ID", request.operation.id())
        }.sendApqExtensions(true)

        val upstream = chain.proceed(requestBuilder.build()).onEach { response ->
            val exception = response.exception
            if (exception is ApolloHttpException && exception.statusCode == 500) {
                appConfigChannel.sendAction("action_clear_cart")
            }
            // Only the first error's message is compared, and it must match exactly, trailing
            // period included.
            if (response.errors?.firstOrNull()?.message == "Unauthenticated.") {
                appConfigChannel.sendAction("action_logout")
            }
            // An empty reason counts as no reason. A single response can trigger more than one of
            // these actions; for example, a 500 with an order reason sends action_clear_cart from
            // both checks.
            ApiResultMapper.firstErrorReason(response).takeIf { it.isNotEmpty() }?.let { reason ->
                if (reason == "ORDER_ALREADY_COMPLETED" || reason == "CAN_NOT_LOCATE_ORDER") {
                    appConfigChannel.sendAction("action_clear_cart")
                }
            }
        }

        // Building the request happens now. The onEach actions and the error remapping run only
        // when the caller collects the returned flow.
        return ErrorMappingFlow(upstream, request)
    }

    /**
     * Replaces the errors of responses for completed or unknown orders
     * with a single error carrying the reason.
     */
    private class ErrorMappingFlow<D : Operation.Data>(
        private val upstream: Flow<ApolloResponse<D>>,
        private val request: ApolloRequest<D>,
    ) : Flow<ApolloResponse<D>> {
        override suspend fun collect(collector: FlowCollector<ApolloResponse<D>>) {
            // Each collection wraps the downstream collector, so every upstream response goes
            // through emit below before it reaches the caller.
            upstream.collect(ErrorMappingCollector(collector, request))
        }

        private class ErrorMappingCollector<D : Operation.Data>(
            private val collector: FlowCollector<ApolloResponse<D>>,
            private val request: ApolloRequest<D>,
        ) : FlowCollector<ApolloResponse<D>> {
            override suspend fun emit(value: ApolloResponse<D>) {
                // A response with reason CAN_NOT_LOCATE_ORDER and three errors is rebuilt with a
                // single error whose message is that reason. Data is kept, but other fields, such
                // as the exception, are not set on the rebuilt response. Any other reason passes
                // the response through unchanged.
                val patched = when (val reason = ApiResultMapper.firstErrorReason(value)) {
                    "ORDER_ALREADY_COMPLETED", "CAN_NOT_LOCATE_ORDER" ->
                        ApolloResponse.Builder(value.operation, request.requestUuid)
                            .errors(listOf(Error.Builder(reason).build()))
                            .data(value.data)
                            .build()
                    else -> value
                }
                collector.emit(patched)
            }
        }
    }
}
