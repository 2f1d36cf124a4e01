/*
 * Reads the searchQuery navigation argument and fails if it is absent.
 */
package app.search

import androidx.lifecycle.SavedStateHandle

internal class SearchArgs(val searchQuery: String) {

    constructor(savedStateHandle: SavedStateHandle) : this(
        checkNotNull(savedStateHandle.get<String>("searchQuery"))
    )
}
