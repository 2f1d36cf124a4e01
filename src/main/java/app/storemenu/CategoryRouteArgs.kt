/*
 * Reads the menu slug from saved navigation state and throws IllegalStateException when it is
 * absent.
 */
package app.storemenu

import androidx.lifecycle.SavedStateHandle

class CategoryRouteArgs(val slug: String) {
    constructor(savedStateHandle: SavedStateHandle) : this(slug = checkNotNull(value = savedStateHandle[MENU_SLUG_ARG]) as String)
}
