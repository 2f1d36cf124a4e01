/*
 * Defines two fixed API errors as singletons, each carrying a string resource id that ErrorMessage
 * resolves into display text.
 */
package app.error

import androidx.annotation.StringRes
import com.syvanix.insomnia.R

sealed class ApiError(
    @StringRes messageResId: Int? = null,
    errorString: String = ""
) : ErrorMessage(messageResId, errorString) {
    object Default : ApiError(
        messageResId = R.string.unknown_error,
    )

    object Invalid : ApiError(
        messageResId = R.string.invalid_email,
    )
}
