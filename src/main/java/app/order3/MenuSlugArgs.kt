/*
 * Reads the route's menuSlug and throws IllegalStateException if it is missing.
 */
package app.order3

import androidx.lifecycle.SavedStateHandle

class MenuSlugArgs(val slug: String) {
    constructor(savedStateHandle: SavedStateHandle) :
        this(checkNotNull(savedStateHandle.get<String>("menuSlug")))
}
