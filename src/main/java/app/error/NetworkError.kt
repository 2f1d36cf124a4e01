/*
 * Defines two fixed network errors as singletons; Invalid points at the invalid_password resource
 * even though it sits under this type.
 */
package app.error

import androidx.annotation.StringRes
import com.syvanix.insomnia.R

sealed class NetworkError(
    @StringRes messageResId: Int? = null,
    errorString: String = ""
) : ErrorMessage(messageResId, errorString) {
    object Default : NetworkError(
        messageResId = R.string.network_error,
    )

    object Invalid : NetworkError(
        messageResId = R.string.invalid_password,
    )
}
