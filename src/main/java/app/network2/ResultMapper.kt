/*
 * Converts a Retrofit response into an ApiResult, treating a null body or a non-2xx status as an
 * error.
 */
package app.network2

import app.result.ApiResult
import retrofit2.Response

fun <T> Response<T>.toResult(): ApiResult<T> {
    return try {
        if (this.isSuccessful) {
            val body = this.body()
            if (body != null) {
                ApiResult.Success(body)
            } else {
                ApiResult.Error("Empty response")
            }
        } else {
            ApiResult.Error("Error: ${this.code()}")
        }
    } catch (e: Exception) {
        // If anything above throws, the error message is built from the request method and URL.
        ApiResult.Error("${this.raw().request.method}: ${this.raw().request.url}")
    }
}
