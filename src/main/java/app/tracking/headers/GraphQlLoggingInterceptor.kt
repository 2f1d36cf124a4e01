/*
 * Logs one entry for each response the Apollo chain emits. A response with an exception is logged
 * as an error with the throwable. A response with GraphQL errors is logged as a warning, and any
 * other response as info. Each entry serializes the operation into a JSON request body using the
 * custom scalar adapters. It also masks the Authorization header value and passes the body through
 * stripPaymentCredential. Logging happens inside onEach, so responses reach the caller unchanged.
 */
package app.tracking.headers

import app.network.ValueAdapter
import app.input.CustomScalars
import app.logging.Logger
import app.network2.ApiResultMapper
import app.util2.orFalse
import app.util2.stripPaymentCredential
import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.composeJsonRequest
import com.apollographql.apollo.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import okio.Buffer

/**
 * Logs every GraphQL request together with its outcome: a failure when the
 * response carries an exception, otherwise the response with or without errors.
 */
class GraphQlLoggingInterceptor(
    private val headerProvider: HeaderProvider,
    private val logger: Logger,
    private val gson: Gson,
) : ApolloInterceptor {

    // Custom scalar adapters used to serialize the operation into the logged request body
    private val client = CustomScalarAdapters.Builder()
        .add(CustomScalars.dateTimeType, ValueAdapter())
        .build()

    override fun <D : Operation.Data> intercept(
        request: ApolloRequest<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // onEach runs once per emitted response, so an operation that emits several responses logs
        // several entries. Nothing is logged until the returned flow is collected.
        return chain.proceed(request).onEach { response ->
            val exception = response.exception

            if (exception != null) {
                logFailure(request, exception)
            } else {
                logResponse(request, response)
            }
        }
    }

    /**
     * Header names are matched ignoring case, so "authorization" is masked as well. Every other
     * header value is logged exactly as the provider built it.
     */
    private fun loggableHeaders() = headerProvider.buildHeaders().mapValues { (key, value) ->
        if (key.equals("Authorization", ignoreCase = true)) "***" else value
    }

    private fun <D : Operation.Data> logFailure(request: ApolloRequest<D>, e: Throwable) {
        val headers = loggableHeaders()
        val jsonHeaders = gson.toJson(headers)

        // The operation is written as a JSON request into a fresh buffer, and readUtf8 then drains
        // it into the string that is logged.
        val buffer = Buffer()
        request.operation.composeJsonRequest(BufferedSinkJsonWriter(buffer, null), client)
        val jsonRequestBody = buffer.readUtf8()

        logger.error(
            "GraphQL Request Failed: ${request.operation.name()} ${e.message ?: ""}",
            throwable = e,
            extras = mapOf(
                "graphql.operation" to request.operation.name(),
                "graphql.request.headers" to jsonHeaders,
                "graphql.request.body" to jsonRequestBody.stripPaymentCredential()
            )
        )
    }

    private fun <D : Operation.Data> logResponse(request: ApolloRequest<D>, response: ApolloResponse<D>) {
        val headers = loggableHeaders()
        val jsonHeaders = gson.toJson(headers)

        val buffer = Buffer()
        request.operation.composeJsonRequest(BufferedSinkJsonWriter(buffer, null), client)
        val jsonRequestBody = buffer.readUtf8()

        val hasErrors = response.hasErrors().orFalse()
        // When errors exist, the error list is logged as the body. Otherwise the data is logged.
        // If the chosen value is null, the literal text "No Response Body" is used instead.
        val jsonResponseBody = if (hasErrors) {
            response.errors?.let { gson.toJson(it) }
        } else {
            response.data?.let { gson.toJson(it) }
        } ?: "No Response Body"

        val extras = mapOf(
            "graphql.operation" to request.operation.name(),
            "graphql.request.headers" to jsonHeaders,
            "graphql.request.body" to jsonRequestBody.stripPaymentCredential(),
            "graphql.response.body" to jsonResponseBody
        )

        if (hasErrors) {
            // The message prefers the first string in the list of the first validation entry. If
            // that entry is missing, its list is empty, or the string is blank, it falls back to
            // firstErrorMessage. For example, an entry mapped to an empty list gives "", which
            // then falls back.
            val message = (ApiResultMapper.firstErrorValidation(response).asSequence().firstOrNull()?.value?.firstOrNull() ?: "")
                .ifBlank { ApiResultMapper.firstErrorMessage(response) }
            logger.warn(
                "GraphQL Response Errors: ${request.operation.name()} $message",
                extras = extras
            )
        } else {
            logger.info(
                "GraphQL Response Success: ${request.operation.name()}",
                extras = extras
            )
        }
    }
}
