/*
 * Reads the box product navigation arguments from a SavedStateHandle into typed fields. The
 * numeric arguments are parsed to Int or null, and empty optional strings become null.
 */
package app.product

import androidx.lifecycle.SavedStateHandle

class SavedStateWrapper(
    val productId: String,
    val orderProductId: Int?,
    val points: Int?,
    val redeemableId: String?,
    val dealId: String?,
) {
    /**
     * checkNotNull throws IllegalStateException when a key is absent; the route's empty defaults
     * keep the optional keys present.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
        productId = checkNotNull(savedStateHandle.get<String>("productId")),
        orderProductId = checkNotNull(savedStateHandle.get<String>("orderProductId")).toIntOrNull(),
        points = checkNotNull(savedStateHandle.get<String>("points")).toIntOrNull(),
        redeemableId = checkNotNull(savedStateHandle.get<String>("redeemableId")).ifEmpty { null },
        dealId = checkNotNull(savedStateHandle.get<String>("dealId")).ifEmpty { null },
    )
}
