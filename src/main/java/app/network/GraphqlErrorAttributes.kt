/*
 * Attaches GraphQL request details to Datadog RUM resource events: the request body, read as UTF-8
 * text and passed through stripPaymentCredential, plus the message of any throwable. The body is
 * copied into a fresh okio buffer before reading.
 */
package app.network

import app.util2.stripPaymentCredential
import com.google.gson.Gson
import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request
import okhttp3.Response

class GraphqlErrorAttributes(
    private val gson: Gson
) : RumResourceAttributesProvider {
    override fun onProvideAttributes(
        request: Request,
        response: Response?,
        throwable: Throwable?
    ): Map<String, Any?> {
        return try {
            val bodyBuffer = okio.Buffer()
            request.body?.writeTo(bodyBuffer)
            val body = bodyBuffer.readUtf8()
            // Passes the body through Gson; the result is discarded.
            gson.toJson(body)
            mapOf(
                "graphql.request.body" to body.stripPaymentCredential(),
                "graphql.exception" to throwable?.message,
            )
        } catch (e: Exception) {
            // Any Exception while reading the body yields an empty map, so it never escapes to the
            // caller.
            emptyMap()
        }
    }
}
