/*
 * Holds the product route's arguments, read from a SavedStateHandle where every argument is stored
 * as a string.
 */
package singleproduct

import androidx.lifecycle.SavedStateHandle

/**
 * Args passed to Product Route.
 * Used for saved state handle.
 */
class ProductRouteArgs(
        val productId: String,
        val orderProductId: Int?,
        val points: Int?,
        val redeemableId: String?,
        val dealId: String?
) {

    /**
     * Every key must be present, or IllegalStateException is thrown; the navigation graph gives
     * every argument except productId an empty-string default. Numbers that fail to parse become
     * null ("" or "12a" gives null, "5" gives 5), and empty ids become null.
     */
    constructor(savedStateHandle: SavedStateHandle) : this(
            productId = savedStateHandle.get<String>("productId") ?: throw IllegalStateException(
                    "Required value was null."),
            orderProductId = (savedStateHandle.get<String>("orderProductId") ?: throw IllegalStateException(
                    "Required value was null.")).toIntOrNull(),
            points = (savedStateHandle.get<String>("points") ?: throw IllegalStateException(
                    "Required value was null.")).toIntOrNull(),
            redeemableId = (savedStateHandle.get<String>("redeemableId") ?: throw IllegalStateException(
                    "Required value was null.")).takeIf { it: String ->
                it.length != 0
            },
            dealId = (savedStateHandle.get<String>("dealId") ?: throw IllegalStateException(
                    "Required value was null.")).takeIf { it: String ->
                it.length != 0
            },
    )
}
