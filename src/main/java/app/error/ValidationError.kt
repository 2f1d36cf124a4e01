/*
 * Defines four fixed validation errors as singletons, each resolved to text through ErrorMessage.
 */
package app.error

import androidx.annotation.StringRes
import com.syvanix.insomnia.R

sealed class ValidationError(
    @StringRes messageResId: Int? = null,
    errorString: String = ""
) : ErrorMessage(messageResId, errorString) {
    object Default : ValidationError(
        messageResId = R.string.data_error
    )

    /**
     * Alternate uses the same data_error resource as Default, so the two show identical text while
     * still being distinct objects.
     */
    object Alternate : ValidationError(
        messageResId = R.string.data_error
    )

    object ConfirmRequired : ValidationError(
        messageResId = R.string.confirm_password_required
    )

    object ConfirmMismatch : ValidationError(
        messageResId = R.string.confirm_password_mismatch
    )
}
