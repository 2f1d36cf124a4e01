/*
 * Reads the required reset key from the navigation saved state.
 */
package app.ui.changepassword

import androidx.lifecycle.SavedStateHandle

/** The reset key from the reset email, read from the saved state's "key". */
class ChangePasswordArgs(val key: String) {
    /**
     * checkNotNull throws IllegalStateException when "key" is missing.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(checkNotNull(savedStateHandle.get<String>("key")))
}
