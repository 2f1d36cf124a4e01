package app.order.viewmodel

import androidx.lifecycle.SavedStateHandle

/**
 * Arguments of the products screen: the slug of the menu to show, read from the [SavedStateHandle].
 */
internal class MenuArgs(val slug: String) {
    /**
     * Throws IllegalStateException when the handle has no slug under MENU_SLUG_BUNDLE_KEY.
     */
    constructor(savedStateHandle: SavedStateHandle) :
        this(checkNotNull<String>(savedStateHandle[MENU_SLUG_BUNDLE_KEY]))
}
