/*
 * Models an API outcome as either a Success carrying data or an Error carrying a message,
 * per-field validation messages, a reason and an optional throwable. Both subclasses compare and
 * hash by value over those fields.
 */
package app.result

sealed class ApiResult<out T> {

    class Success<out T>(
        val data: T
    ) : ApiResult<T>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // A null data hashes to 0, which stays consistent with equals treating two null
            // payloads as equal.
            return data?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Success(data=$data)"
        }
    }

    /**
     * Error extends ApiResult<Nothing>, so with the out variance one instance fits any
     * ApiResult<T>.
     */
    class Error(
        val message: String = "",
        val validations: LinkedHashMap<String, List<String>> = linkedMapOf(),
        val reason: String = "",
        val throwable: Throwable? = null
    ) : ApiResult<Nothing>() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (message != other.message) return false
            if (validations != other.validations) return false
            if (reason != other.reason) return false
            // Throwable does not override equals, so Errors holding two distinct exception objects
            // are unequal even when the exceptions carry the same text.
            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            var result = message.hashCode()
            result = 31 * result + validations.hashCode()
            result = 31 * result + reason.hashCode()
            result = 31 * result + (throwable?.hashCode() ?: 0)

            return result
        }

        override fun toString(): String {
            return "Error(" +
                    "message=$message, " +
                    "validations=$validations, " +
                    "reason=$reason, " +
                    "throwable=$throwable)"
        }
    }
}
