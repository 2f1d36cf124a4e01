/*
 * Holds the route's "key" argument; the secondary constructor throws IllegalStateException when
 * SavedStateHandle has no such string.
 */
package app.delivery.checkout

import androidx.lifecycle.SavedStateHandle

class OrderCodeArgs (val key : String) {
    constructor(savedStateHandle: SavedStateHandle) :
            this(checkNotNull(savedStateHandle.get<String>("key")))
}
