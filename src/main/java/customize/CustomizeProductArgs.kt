/*
 * Turns the string navigation arguments of the customize-product screen into typed values.
 */
package customize

import androidx.lifecycle.SavedStateHandle

class CustomizeProductArgs(
    val productId: String,
    val orderProductId: Int?,
    val points: Int?,
    val redeemableId: String?,
    val dealId: String?
) {
    /**
     * Every key must be present, else checkNotNull throws; text that is not a number becomes null,
     * and empty ids become null.
     */
    constructor(savedStateHandle: SavedStateHandle): this(
        checkNotNull(savedStateHandle.get<String>("productId")),
        checkNotNull(savedStateHandle.get<String>("orderProductId")).toIntOrNull(),
        checkNotNull(savedStateHandle.get<String>("points")).toIntOrNull(),
        checkNotNull(savedStateHandle.get<String>("redeemableId")).takeIf { it.isNotEmpty() },
        checkNotNull(savedStateHandle.get<String>("dealId")).takeIf { it.isNotEmpty() }
    )

}
