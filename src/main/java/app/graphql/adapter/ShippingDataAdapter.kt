package app.graphql.adapter

import app.graphql.SetOrderShippingAddressMutation
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.support.Adapter
import app.graphql.support.Adapters
import app.graphql.support.CustomScalarAdapters

/**
 * Mutation result holding the updated order's shipping address.
 */
object ShippingDataAdapter : Adapter<SetOrderShippingAddressMutation.UpdateOrder> {
  private val RESPONSE_NAMES = listOf("shippingAddress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOrderShippingAddressMutation.UpdateOrder {
    var shippingAddress: SetOrderShippingAddressMutation.ShippingAddress? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Goes through AddressAdapter3.
        0 -> shippingAddress = Adapters.notNull(Adapters.nullable(AddressAdapter3)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent key leaves shippingAddress null without any missing-field error.
    return SetOrderShippingAddressMutation.UpdateOrder(
        shippingAddress = shippingAddress
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetOrderShippingAddressMutation.UpdateOrder) {
    writer.name("shippingAddress")
    // Uses the same adapter chain as reading so both directions agree.
    Adapters.notNull(Adapters.nullable(AddressAdapter3)).toJson(writer, customScalarAdapters, value.shippingAddress)

  }
}
