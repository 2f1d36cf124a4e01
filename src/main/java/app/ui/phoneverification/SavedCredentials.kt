/*
 * Holds the email and password route arguments, read from a SavedStateHandle; checkNotNull throws
 * IllegalStateException if either key is absent.
 */
package app.ui.phoneverification

import androidx.lifecycle.SavedStateHandle

internal class SavedCredentials(
    val email: String,
    val password: String,
) {
    internal constructor(savedStateHandle: SavedStateHandle) : this(
        checkNotNull(savedStateHandle.get<String>("email")),
        checkNotNull(savedStateHandle.get<String>("password")),
    )
}
