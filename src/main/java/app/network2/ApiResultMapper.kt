/*
 * Converts Apollo GraphQL responses into ApiResult values and reads the message, validation map
 * and reason from the first GraphQL error. The object forwards to the extension functions, so both
 * call styles give the same results.
 */
package app.network2

import com.apollographql.apollo.exception.ApolloNetworkException as c_2
import app.logging.Logger
import app.result.ApiResult
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation

/** Both forms: `ApiResultMapper.map(response)` and the extensions below. */
object ApiResultMapper {
    fun <T : Operation.Data> map(response: ApolloResponse<T>) = response.toResult()
    fun firstErrorMessage(response: ApolloResponse<*>) = response.firstErrorMessage()
    fun firstErrorValidation(response: ApolloResponse<*>) = response.firstErrorValidation()
    fun firstErrorReason(response: ApolloResponse<*>) = response.firstErrorReason()
}

fun ApolloResponse<*>.firstErrorMessage(): String {
    // Falls back to "Unknown" when there are no errors or the first one has no message.
    return this.errors?.firstOrNull()?.message ?: "Unknown"
}

fun ApolloResponse<*>.firstErrorReason(): String {
    // Gives "" unless the first error's "reason" extension is a String.
    return this.errors?.firstOrNull()?.extensions?.get("reason") as? String ?: ""
}

@Suppress("UNCHECKED_CAST")
fun ApolloResponse<*>.firstErrorValidation(): LinkedHashMap<String, List<String>> {
    // Only the map type is checked at runtime; the key and list types are not.
    return this.errors?.firstOrNull()?.extensions?.get("validation") as? LinkedHashMap<String, List<String>>
        ?: LinkedHashMap()
}

fun <T : Operation.Data> ApolloResponse<T>.toResult(): ApiResult<T> {
    try {
        return when {
            // A transport exception wins over GraphQL errors, and any ApolloNetworkException gets
            // the fixed "Connection failed!" message.
            this.exception != null -> when (val exception = this.exception) {
                is c_2 -> ApiResult.Error(
                    message = "Connection failed!",
                    throwable = exception
                )
                else -> ApiResult.Error(message = exception?.message ?: "", throwable = this.exception)
            }
            this.hasErrors() -> ApiResult.Error(
                message = this.firstErrorMessage(),
                validations = this.firstErrorValidation(),
                reason = this.firstErrorReason()
            )
            else -> ApiResult.Success(this.data ?: throw IllegalStateException("Empty data"))
        }
    } catch (e: Exception) {
        // Also catches the IllegalStateException thrown for missing data, so a response with no
        // errors and null data becomes an Error with message "Empty data".
        Logger.error(e, "Failed to convert ApolloResponse to Result")
        return ApiResult.Error(message = e.message ?: "", throwable = e)
    }
}
