package app.network2

import S2.c_2
import app.logging.Logger
import app.result.ApiResult
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation

fun ApolloResponse<*>.firstErrorMessage(): String {
    return this.d?.firstOrNull()?.b() ?: "Unknown"
}

fun ApolloResponse<*>.firstErrorReason(): String {
    return this.d?.firstOrNull()?.a()?.get("reason") as? String ?: ""
}

@Suppress("UNCHECKED_CAST")
fun ApolloResponse<*>.firstErrorValidation(): LinkedHashMap<String, List<String>> {
    return this.d?.firstOrNull()?.a()?.get("validation") as? LinkedHashMap<String, List<String>>
        ?: LinkedHashMap()
}

fun <T : Operation.Data> ApolloResponse<T>.toResult(): ApiResult<T> {
    try {
        return when {
            // A set exception wins over errors and data; c_2 gets a fixed connection message.
            this.e != null -> when (val exception = this.e) {
                is c_2 -> ApiResult.Error(
                    message = "Connection failed!",
                    throwable = exception
                )
                else -> ApiResult.Error(message = exception?.message ?: "", throwable = this.e)
            }
            // Only the first error's message, validation map and reason are reported; later errors
            // are dropped.
            this.a() -> ApiResult.Error(
                message = this.firstErrorMessage(),
                validations = this.firstErrorValidation(),
                reason = this.firstErrorReason()
            )
            else -> ApiResult.Success(this.c ?: throw IllegalStateException("Empty data"))
        }
    } catch (e: Exception) {
        // Anything thrown here, including the empty-data check, becomes an Error instead of
        // propagating.
        Logger.error(e, "Failed to convert ApolloResponse to Result")
        return ApiResult.Error(message = e.message ?: "", throwable = e)
    }
}
