package app.graphql

import app.graphql.adapter.OrderInputWriter3
import app.graphql.adapter.OrderWrapperAdapter2
import app.input.OrderParamsInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * orderParams defaults to Optional.Absent, so callers may pass only orderCode; the document declares it
 * nullable OrderParamsInput.
 */
data class OrderQuery(
    val orderCode: String,
    val orderParams: Optional<OrderParamsInput?> = Optional.Absent
) : Query<OrderQuery.Data> {
    // response adapter
    override fun adapter() = OrderWrapperAdapter2.obj()
    // operation id
    override fun id() = "b412dfd696b3269de322d157baeb9b0d53235ec092a8f264822316ccb299667d"
    // query document
    override fun document() = Document.query()
    // writes the variables
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        includeNulls: Boolean
    ) {
        // Writes orderCode always, and orderParams according to the Optional value it holds.
        OrderInputWriter3.write(writer, this, customScalarAdapters, includeNulls)
    }

    /**
     * Returns "Order", the operation name used in the document, which is not the same as the class
     * name OrderQuery.
     */
    override fun name() = "Order"
    /**
     * Roots the operation at the Query type, which matches the query keyword in the document.
     */
    override fun rootField(): CompiledField = compiledRootField("Query")

    /**
     * Keeps the document in a companion object so it can be read without an instance, and
     * document() calls it that way.
     */
    companion object Document {
        // The text holds the Order operation followed by the OrderFields fragment it spreads. Both
        // must be sent together, because a spread with no matching fragment definition is
        // rejected. $orderParams has no !, so it may be left out, which fits the Optional.Absent
        // default. The fragment nests customer, item, store and payment data.
        fun query() =
            "query Order(\$orderCode: String!, \$orderParams: OrderParamsInput) { order(orderCode: \$orderCode, orderParams: \$orderParams) { __typename ...OrderFields } }  fragment OrderFields on Order { id code deliveryTime deliveryEstimate createdAt useCookieDough upsellProducts { id title productImageSmall price hasAssortments options { id } } isGift paymentMethod { id title } comment sender { firstName lastName phone email } recipient { firstName lastName phone } customer { id cards { transactionId last4 exp cardType favorite paymentMethodId paymentProcessorId } contacts { id firstName lastName phone } firstname lastname telephone phoneTelephone prefixTelephone loyalty { rewards } email } items { id quantity price product { id title categories { title } productImageSmall hasAssortments price options { id } } boxOptions { id title price } productOptions { id title quantity groupOptionId options { id price } productOption { id price } } } discounts { title value } tax total priceWithTax totals { title value } orderRedeemables { order_product_id external_id points } orderTypeId shippingMethod { id title } shippingAddress2 shippingAddress { address1 city state postcode lat lng } store { id address name deliveryEstimate storePaymentMethods { id paymentMethodId storeId active paymentMethod { id title } iconUrlPath isEmbeddedHtml embeddedLink } lat lng } status { status } includeSpoon deliveryStatus { driverName } isCancelled }"
    }

    /**
     * order is nullable, so a response with a null order gives a Data whose order is null.
     */
    data class Data(
        val order: Order?
    ) : Query.Data

    /**
     * __typename is selected beside the fragment spread, and the fragment's fields are gathered
     * into a separate app.order.Order object instead of being declared on this class.
     */
    data class Order(
        val __typename: String,
        val orderFields: app.order.Order
    )
}
