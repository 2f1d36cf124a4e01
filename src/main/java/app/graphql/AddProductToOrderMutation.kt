/*
 * Describes one GraphQL mutation that adds a product to an existing order, found by its code, and
 * returns the updated order. The companion's query text, the fixed id and the name identify the
 * operation. serializeVariables passes orderCode and data to an input adapter, and adapter()
 * supplies the parser that turns the response into Data. Data wraps the single root field, whose
 * orderFields carries the Order read from the OrderFields fragment.
 */
package app.graphql

import app.graphql.adapter.AddProductToOrderAdapter
import app.graphql.adapter.OrderDataInputAdapter
import app.order.Order
import app.input.OrderProductInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class AddProductToOrderMutation(
  val orderCode: String,
  val data: OrderProductInput,
) : Mutation<AddProductToOrderMutation.Data> {
  override fun document(): String = QueryDocument.queryText()

  /**
   * Fixed literal, not computed from queryText, so editing the document leaves this value
   * unchanged.
   */
  override fun id(): String =
      "6590d2e97457335ff36a32cb7b6cde80569785d9aaf0c5f83191e4bb3beac087"

  override fun name(): String = "AddProductToOrder"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Passes the whole mutation rather than single fields, so the adapter reads orderCode and data
    // from it; withDefaults is forwarded as given.
    OrderDataInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): Adapter<Data> = AddProductToOrderAdapter.obj()

  data class Data(
    val addProductToOrderV2: AddProductToOrderV2,
  ) : Mutation.Data

  /**
   * __typename is selected explicitly in the document; orderFields holds the fields spread from
   * the OrderFields fragment.
   */
  data class AddProductToOrderV2(
    val __typename: String,
    val orderFields: Order,
  )

  companion object QueryDocument {
    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not read the variable names as string
     * templates; the fragment definition must stay in this string because the selection spreads
     * ...OrderFields.
     */
    fun queryText(): String = """mutation AddProductToOrder(${'$'}orderCode: String!, ${'$'}data: OrderProductInput!) { addProductToOrderV2(orderCode: ${'$'}orderCode, data: ${'$'}data) { __typename ...OrderFields } }  fragment OrderFields on Order { id code deliveryTime deliveryEstimate createdAt useCookieDough upsellProducts { id title productImageSmall price hasAssortments options { id } } isGift paymentMethod { id title } comment sender { firstName lastName phone email } recipient { firstName lastName phone } customer { id cards { transactionId last4 exp cardType favorite paymentMethodId paymentProcessorId } contacts { id firstName lastName phone } firstname lastname telephone phoneTelephone prefixTelephone loyalty { rewards } email } items { id quantity price product { id title categories { title } productImageSmall hasAssortments price options { id } } boxOptions { id title price } productOptions { id title quantity groupOptionId options { id price } productOption { id price } } } discounts { title value } tax total priceWithTax totals { title value } orderRedeemables { order_product_id external_id points } orderTypeId shippingMethod { id title } shippingAddress2 shippingAddress { address1 city state postcode lat lng } store { id address name deliveryEstimate storePaymentMethods { id paymentMethodId storeId active paymentMethod { id title } iconUrlPath isEmbeddedHtml embeddedLink } lat lng } status { status } includeSpoon deliveryStatus { driverName } isCancelled }"""
  }
}
