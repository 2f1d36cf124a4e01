/*
 * Turns an API error into at most one user-facing message and sends it through a channel that
 * screens collect as a flow; onDismissError sends null to clear the message shown. A field
 * validation message wins over the error's own message, which is reworded for two account codes
 * and not sent at all for two order states.
 */
package app.checkout2

import app.result.ApiResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class ErrorHandler {
    /**
     * Channel() is a rendezvous channel, so trySend only delivers when a collector is waiting at
     * that moment; otherwise the message is not sent.
     */
    private val errorChannel = Channel<String?>()
    /**
     * receiveAsFlow gives each message to only one collector, even if several collect errors.
     */
    val errors: Flow<String?> = errorChannel.receiveAsFlow()

    fun onDismissError() {
        errorChannel.trySend(null)
    }

    fun showError(error: ApiResult.Error) {
        // Only the first message of the first validation entry is used; an empty map or empty list
        // gives "", which falls through to the error's message.
        val validationMessage = error.validations.entries.firstOrNull()?.value?.firstOrNull() ?: ""
        if (validationMessage.isNotEmpty()) {
            errorChannel.trySend(validationMessage)
        } else {

            val mappedError = error.message.let {
                when(it) {
                    "customer_email_exists" -> "An account with this email already exists. Please sign in using this email."
                    "customer_phone_number_exists" -> "An account with this phone number already exists. Please sign in using this phone number."
                    else -> it
                }
            }

            // These order states are not reported to the user.
            when (error.message) {
                "ORDER_ALREADY_COMPLETED", "CAN_NOT_LOCATE_ORDER" -> {}
                else -> {
                    errorChannel.trySend(mappedError)
                }
            }
        }
    }

    /** The name some view models call showError by. */
    fun handle(error: ApiResult.Error) = showError(error)

    /** The name some view models call showError by. */
    fun handleError(error: ApiResult.Error) = showError(error)
}
