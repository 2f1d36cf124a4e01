/*
 * Reads the required order code from saved navigation state, throwing when it is missing.
 */
package app.rating

import androidx.lifecycle.SavedStateHandle

internal class OrderConfirmArgs(val orderCode: String) {
    constructor(savedStateHandle: SavedStateHandle) :
        this(checkNotNull(savedStateHandle.get<String>("orderCode")))
}
