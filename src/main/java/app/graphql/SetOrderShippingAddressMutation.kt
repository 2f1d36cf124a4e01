/*
 * Describes a GraphQL mutation that sets an order's shipping address by external id and reads back
 * the resulting address. serializeVariables writes the two constructor values as variables. The
 * document places the external id inside the data object of updateOrder. adapter() parses the
 * reply into Data, UpdateOrder and ShippingAddress.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapter.ShippingInputWriter
import app.graphql.adapter.UpdateOrderAdapter
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField

data class SetOrderShippingAddressMutation(
  val orderCode: String,
  val shippingAddressExternalId: String,
) : Mutation<SetOrderShippingAddressMutation.Data> {
  override fun adapter(): Adapter<Data> = UpdateOrderAdapter.obj()

  override fun id(): String =
      "cd25bfa1719cc939a983cd0ffb501a5b876a464dd13863ffcc02397cfd4d0278"

  override fun document(): String = SetOrderShippingAddressDocument.document()

  override fun name(): String = "SetOrderShippingAddress"
  override fun rootField(): CompiledField = compiledRootField("Mutation")

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    ShippingInputWriter.write(writer = writer, value = this, customScalarAdapters = customScalarAdapters,
        withDefaultValues = withDefaults)
  }

  companion object SetOrderShippingAddressDocument {
    /**
     * Only shippingAddressExternalId goes inside the data input object. orderCode is a separate
     * top-level argument that selects the order.
     */
    fun document() =
        "mutation SetOrderShippingAddress(${'$'}orderCode: String!, ${'$'}shippingAddressExternalId: String!) { updateOrder(orderCode: ${'$'}orderCode, data: { shippingAddressExternalId: ${'$'}shippingAddressExternalId } ) { shippingAddress { address1 city state postcode } } }"
  }

  data class Data(
    val updateOrder: UpdateOrder,
  ) : Mutation.Data

  data class ShippingAddress(
    val address1: String?,
    val city: String?,
    val state: String?,
    val postcode: String?,
  )

  /**
   * updateOrder itself is non-null in Data, but its shippingAddress may be null, and so may each
   * of the address fields.
   */
  data class UpdateOrder(
    val shippingAddress: ShippingAddress?,
  )
}
