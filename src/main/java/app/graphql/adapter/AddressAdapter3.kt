/*
 * Converts the shipping address object of a set-shipping-address mutation response between JSON
 * and its model, using four nullable strings in each direction. fromJson accepts the keys in any
 * order and leaves any key that never appears as null. toJson always writes all four keys and
 * writes JSON null wherever the model holds none.
 */
package app.graphql.adapter

import app.graphql.SetOrderShippingAddressMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter

object AddressAdapter3 : Adapter<SetOrderShippingAddressMutation.ShippingAddress> {
  /**
   * selectName returns an index into this list, so the order here must match the branches in
   * fromJson.
   */
  private val RESPONSE_NAMES = listOf("address1", "city", "state", "postcode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOrderShippingAddressMutation.ShippingAddress {
    var address1: String? = null
    var city: String? = null
    var state: String? = null
    var postcode: String? = null

    // Any result other than 0 to 3 ends the loop, such as the -1 the reader returns once the
    // object has no more keys.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> postcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SetOrderShippingAddressMutation.ShippingAddress(
        address1 = address1,
        city = city,
        state = state,
        postcode = postcode
    )
  }

  /**
   * Only names and values are written here; the enclosing braces come from the obj() wrapper that
   * callers such as ShippingDataAdapter put around this adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetOrderShippingAddressMutation.ShippingAddress) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)

    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

    writer.name("postcode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.postcode)

  }
}
