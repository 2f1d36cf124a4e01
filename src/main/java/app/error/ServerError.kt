/*
 * Defines two fixed server errors as singletons, each naming a string resource for ErrorMessage to
 * resolve when it is displayed.
 */
package app.error

import androidx.annotation.StringRes
import com.syvanix.insomnia.R

sealed class ServerError(
    @StringRes messageResId: Int? = null,
    errorString: String = ""
) : ErrorMessage(messageResId, errorString) {
    object Default : ServerError(
        messageResId = R.string.server_error
    )

    object Missing : ServerError(
        messageResId = R.string.field_required
    )
}
