/*
 * Describes an order line to submit: order code, product, quantity and chosen options, plus
 * optional platform, order product, customer, redeemable or deal ids.
 */
package app.checkout

data class OrderItemInput(
    val orderCode: String?,
    val product: String? = null,
    val quantity: Int? = null,
    val platform: String? = null,
    val productOptions: List<OrderProductData>? = null,
    val orderProductId: Int? = null,
    val customerId: String? = null,
    val redeemableId: String? = null,
    val dealId: String? = null,
)
