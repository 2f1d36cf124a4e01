package app.network

import app.util2.stripPaymentCredential
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.Response

class GraphqlErrorAttributes(
    private val gson: Gson
) : t4.i_2 {
    override fun a(
        request: Request,
        response: Response?,
        throwable: Throwable?
    ): Map<String, Any?> {
        // Any exception in this block, including from writing the body, yields an empty map, so
        // collecting attributes never throws.
        return try {
            val bodyBuffer = ha.e_2()
            request.body?.writeTo(bodyBuffer)
            val body = bodyBuffer.w1()
            // Passes the body through Gson; the result is discarded.
            gson.r(body)
            mapOf(
                "graphql.request.body" to body.stripPaymentCredential(),
                "graphql.exception" to throwable?.message,
            )
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
