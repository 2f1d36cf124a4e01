/*
 * Pulls orderCode from saved state, throwing IllegalStateException when it is missing.
 */
package ui.order.detail

import androidx.lifecycle.SavedStateHandle

class OrderDetailArgs(val orderCode: String) {
    constructor(savedStateHandle: SavedStateHandle) : this(
        checkNotNull(savedStateHandle.get<String>("orderCode"))
    )
}
