/*
 * Turns an error's string resource id into display text, falling back to the stored plain string.
 */
package app.error

import android.content.Context
import androidx.annotation.StringRes

sealed class ErrorMessage(
    @StringRes private val messageResId: Int?,
    private val errorString: String
) {
    /**
     * When either the resource id or the context is null, this returns errorString unchanged.
     */
    fun resolveMessage(context: Context?): String =
        messageResId?.let { context?.getString(it) } ?: errorString
}
