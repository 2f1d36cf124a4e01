/*
 * Sends the mutation that removes order items, given by their IDs in data, from the order named by
 * orderCode, and reads back the whole updated order. The response selection spreads the
 * OrderFields fragment, so the parsed result holds __typename plus an app.order.Order built from
 * that fragment's fields. OrderInputAdapter writes the variables from this instance, and
 * RemoveOrderItemsFromOrderAdapter parses the response into Data.
 */
package app.graphql

import app.graphql.adapter.OrderInputAdapter
import app.graphql.adapter.RemoveOrderItemsFromOrderAdapter
import app.order.Order
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

/**
 * data fills $data: [ID!]!, so neither the list nor any element may be null; an empty list is
 * still a well-formed value.
 */
data class RemoveItemFromOrderMutation(
  val orderCode: String,
  val data: List<String>,
) : Mutation<RemoveItemFromOrderMutation.Data> {
  override fun id(): String =
      "8ec5ffbda2f74e42d678c67caf0894242805b376ec0ef71792cab98bc3737055"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "RemoveItemFromOrder"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    OrderInputAdapter.writeVariables(writer,
        this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = RemoveOrderItemsFromOrderAdapter.obj()

  /**
   * __typename is requested explicitly next to the fragment spread and kept in the result
   * alongside orderFields.
   */
  data class RemoveOrderItemsFromOrder(
    val __typename: String,
    val orderFields: Order,
  )

  data class Data(
    val removeOrderItemsFromOrder: RemoveOrderItemsFromOrder,
  ) : Mutation.Data

  companion object {
    /**
     * The text holds the operation followed by the OrderFields fragment definition. The spread
     * ...OrderFields resolves only because the fragment is sent in the same document, so removing
     * or renaming the fragment breaks the operation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation RemoveItemFromOrder(${'$'}orderCode: String!, ${'$'}data: [ID!]!) { removeOrderItemsFromOrder(orderCode: ${'$'}orderCode, data: ${'$'}data) { __typename ...OrderFields } }  fragment OrderFields on Order { id code deliveryTime deliveryEstimate createdAt useCookieDough upsellProducts { id title productImageSmall price hasAssortments options { id } } isGift paymentMethod { id title } comment sender { firstName lastName phone email } recipient { firstName lastName phone } customer { id cards { transactionId last4 exp cardType favorite paymentMethodId paymentProcessorId } contacts { id firstName lastName phone } firstname lastname telephone phoneTelephone prefixTelephone loyalty { rewards } email } items { id quantity price product { id title categories { title } productImageSmall hasAssortments price options { id } } boxOptions { id title price } productOptions { id title quantity groupOptionId options { id price } productOption { id price } } } discounts { title value } tax total priceWithTax totals { title value } orderRedeemables { order_product_id external_id points } orderTypeId shippingMethod { id title } shippingAddress2 shippingAddress { address1 city state postcode lat lng } store { id address name deliveryEstimate storePaymentMethods { id paymentMethodId storeId active paymentMethod { id title } iconUrlPath isEmbeddedHtml embeddedLink } lat lng } status { status } includeSpoon deliveryStatus { driverName } isCancelled }"
  }
}
