/*
 * Provides two ready-made generic errors. The class is open rather than sealed, so other code can
 * also subclass it with its own id or text.
 */
package app.error

import androidx.annotation.StringRes
import com.syvanix.insomnia.R

open class GenericError(
    @StringRes messageResId: Int? = null,
    errorString: String = ""
) : ErrorMessage(messageResId, errorString) {
    object Default : GenericError(
        messageResId = R.string.generic_error
    )

    object Invalid : GenericError(
        messageResId = R.string.invalid_phone
    )
}
