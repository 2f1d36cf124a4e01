package app.input

import com.apollographql.apollo.api.Optional
/**
 * Every field defaults to Absent, so an item can be built with only the fields it needs. For
 * nullable types, Absent and a present null are different values.
 */
data class OrderItemInput(
    val product: Optional<kotlin.String?> = Optional.Absent,
    val quantity: Optional<kotlin.Int?> = Optional.Absent,
    val storeId: Optional<kotlin.Int?> = Optional.Absent,
    val platform: Optional<kotlin.String?> = Optional.Absent,
    val deliveryType: Optional<kotlin.String?> = Optional.Absent,
    val productOptions: Optional<List<OrderProductData?>?> = Optional.Absent,
    val orderProductId: Optional<kotlin.Int?> = Optional.Absent,
    val price: Optional<kotlin.Double?> = Optional.Absent,
    val cakeTopperImage: Optional<kotlin.String?> = Optional.Absent,
    val isUpsale: Optional<kotlin.Boolean?> = Optional.Absent,
    val redeemableId: Optional<kotlin.String?> = Optional.Absent,
    val dealId: Optional<kotlin.String?> = Optional.Absent,
)
