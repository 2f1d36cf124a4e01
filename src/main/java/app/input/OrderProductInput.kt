package app.input

import com.apollographql.apollo.api.Optional
/**
 * Unlike OrderItemInput, quantity here may be null, productOptions may hold null entries, and
 * dealId is an Int, not a String.
 */
data class OrderProductInput(
    val product: Optional<input.ProductInput?> = Optional.Absent,
    val quantity: Optional<kotlin.Int?> = Optional.Absent,
    val platform: Optional<kotlin.String?> = Optional.Absent,
    val productOptions: Optional<MutableList<input.ProductOptionInput?>?> = Optional.Absent,
    val orderProductId: Optional<kotlin.String?> = Optional.Absent,
    val isUpsale: Optional<kotlin.Boolean?> = Optional.Absent,
    val dealId: Optional<kotlin.Int?> = Optional.Absent,
    val redeemableId: Optional<kotlin.Int?> = Optional.Absent,
)
