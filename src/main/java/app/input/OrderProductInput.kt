package app.input

import com.apollographql.apollo.api.Optional
/**
 * Unlike OrderItemInput, quantity here may be null and productOptions may hold null entries.
 */
data class OrderProductInput(
    val product: Optional<kotlin.String?> = Optional.Absent,
    val quantity: Optional<kotlin.Int?> = Optional.Absent,
    val platform: Optional<kotlin.String?> = Optional.Absent,
    val productOptions: Optional<List<OrderProductOptionsInput?>?> = Optional.Absent,
    val orderProductId: Optional<kotlin.Int?> = Optional.Absent,
    val isUpsale: Optional<kotlin.Boolean?> = Optional.Absent,
    val dealId: Optional<kotlin.String?> = Optional.Absent,
    val redeemableId: Optional<kotlin.String?> = Optional.Absent,
)
