package app.graphql

import M2.B_2
import M2.E_2
import M2.b_2
import M2.k_2
import M2.z_2
import Q2.g_2
import app.graphql.adapter.OrderInputWriter3
import app.graphql.adapter.OrderWrapperAdapter2

/**
 * orderParams defaults to B_2.a_2.b, so callers may pass only orderCode; the document declares it
 * nullable OrderParamsInput.
 */
data class OrderQuery(
    val orderCode: String,
    val orderParams: B_2<*> = B_2.a_2.b
) : E_2 {
    // response adapter
    override fun a() = b_2.d(OrderWrapperAdapter2, false)
    // operation id
    override fun b() = "b412dfd696b3269de322d157baeb9b0d53235ec092a8f264822316ccb299667d"
    // query document
    override fun c() = Document.query()
    // writes the variables
    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        includeNulls: Boolean
    ) {
        // Writes orderCode always, and orderParams according to the B_2 value it holds.
        OrderInputWriter3.write(writer, this, customScalarAdapters, includeNulls)
    }

    override fun name() = "Order"

    companion object Document {
        /**
         * The document asks for __typename beside the OrderFields fragment; the response adapter
         * relies on both, so removing __typename or renaming the fragment breaks parsing.
         */
        fun query() =
            "query Order(\$orderCode: String!, \$orderParams: OrderParamsInput) { order(orderCode: \$orderCode, orderParams: \$orderParams) { __typename ...OrderFields } }  fragment OrderFields on Order { id code deliveryTime deliveryEstimate createdAt useCookieDough upsellProducts { id title productImageSmall price hasAssortments options { id } } isGift paymentMethod { id title } comment sender { firstName lastName phone email } recipient { firstName lastName phone } customer { id cards { transactionId last4 exp cardType favorite paymentMethodId paymentProcessorId } contacts { id firstName lastName phone } firstname lastname telephone phoneTelephone prefixTelephone loyalty { rewards } email } items { id quantity price product { id title categories { title } productImageSmall hasAssortments price options { id } } boxOptions { id title price } productOptions { id title quantity groupOptionId options { id price } productOption { id price } } } discounts { title value } tax total priceWithTax totals { title value } orderRedeemables { order_product_id external_id points } orderTypeId shippingMethod { id title } shippingAddress2 shippingAddress { address1 city state postcode lat lng } store { id address name deliveryEstimate storePaymentMethods { id paymentMethodId storeId active paymentMethod { id title } iconUrlPath isEmbeddedHtml embeddedLink } lat lng } status { status } includeSpoon deliveryStatus { driverName } isCancelled }"
    }

    data class Data(
        val order: Order?
    ) : z_2.a_2

    /**
     * Fragment fields are parsed into app.order.Order rather than separate nested classes, so
     * schema changes to OrderFields must be mirrored there.
     */
    data class Order(
        val __typename: String,
        val orderFields: app.order.Order
    )
}
