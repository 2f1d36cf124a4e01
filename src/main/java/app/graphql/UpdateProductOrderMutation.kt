/*
 * Describes the UpdateProductOrder GraphQL mutation, which sends an order code and an
 * OrderItemInput and receives the updated order. OrderRequestWriter writes both variables and
 * UpdateProductOrderAdapter parses the reply. The order's fields come through the OrderFields
 * fragment carried in document() and land in the shared Order type rather than a class nested
 * here.
 */
package app.graphql

import app.graphql.adapter.OrderRequestWriter
import app.graphql.adapter.UpdateProductOrderAdapter
import app.input.OrderItemInput
import app.order.Order
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CompiledField

/**
 * Both properties map to non-null variables (String! and OrderItemInput!), so neither can be
 * omitted from a request.
 */
data class UpdateProductOrderMutation(
    val orderCode: String,
    val data: OrderItemInput
) : Mutation<UpdateProductOrderMutation.Data> {

    override fun id(): String = "27f5ea7bb13951628f52ba5b5565d9431617db6d0df2548d5780c91ee8564fb3"

    override fun document(): String = Companion.document()

    override fun name(): String = "UpdateProductOrder"
    override fun rootField(): CompiledField = compiledRootField("Mutation")

    data class Data(
        val updateProductOrder: UpdateProductOrder
    ) : Mutation.Data

    data class UpdateProductOrder(
        val __typename: String,
        val orderFields: Order,
    )

    /**
     * Delegates to OrderRequestWriter and passes this, so the writer reads orderCode and data
     * straight from this instance.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        boolean: Boolean,
    ) = OrderRequestWriter.writeOrderRequest(writer, this, customScalarAdapters, boolean)

    override fun adapter(): Adapter<Data> = UpdateProductOrderAdapter.obj()

    companion object {
        /**
         * The fragment definition is appended to the operation in the same string. GraphQL
         * requires every spread fragment to be defined in the document that is sent, so removing
         * it would make the server reject the request. Any edit to the fragment changes what every
         * caller receives as Order.
         */
        fun document(): String = "mutation UpdateProductOrder(\$orderCode: String!, \$data: OrderItemInput!) { updateProductOrder(orderCode: \$orderCode, data: \$data) { __typename ...OrderFields } }  fragment OrderFields on Order { id code deliveryTime deliveryEstimate createdAt useCookieDough upsellProducts { id title productImageSmall price hasAssortments options { id } } isGift paymentMethod { id title } comment sender { firstName lastName phone email } recipient { firstName lastName phone } customer { id cards { transactionId last4 exp cardType favorite paymentMethodId paymentProcessorId } contacts { id firstName lastName phone } firstname lastname telephone phoneTelephone prefixTelephone loyalty { rewards } email } items { id quantity price product { id title categories { title } productImageSmall hasAssortments price options { id } } boxOptions { id title price } productOptions { id title quantity groupOptionId options { id price } productOption { id price } } } discounts { title value } tax total priceWithTax totals { title value } orderRedeemables { order_product_id external_id points } orderTypeId shippingMethod { id title } shippingAddress2 shippingAddress { address1 city state postcode lat lng } store { id address name deliveryEstimate storePaymentMethods { id paymentMethodId storeId active paymentMethod { id title } iconUrlPath isEmbeddedHtml embeddedLink } lat lng } status { status } includeSpoon deliveryStatus { driverName } isCancelled }"
    }
}
