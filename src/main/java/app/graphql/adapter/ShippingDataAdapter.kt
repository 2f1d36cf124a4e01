/*
 * Converts the updateOrder object of the set-shipping-address mutation, which holds only the
 * shipping address, and hands the nested object to AddressAdapter3. fromJson and toJson use the
 * same obj().nullable() chain, so a null address is read and written as JSON null in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.SetOrderShippingAddressMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ShippingDataAdapter : Adapter<SetOrderShippingAddressMutation.UpdateOrder> {
  private val RESPONSE_NAMES = listOf("shippingAddress")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetOrderShippingAddressMutation.UpdateOrder {
    var shippingAddress: SetOrderShippingAddressMutation.ShippingAddress? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() consumes the braces that AddressAdapter3 does not read itself. An absent key or a
        // null value leaves shippingAddress null, and no missingField check follows.
        0 -> shippingAddress = AddressAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SetOrderShippingAddressMutation.UpdateOrder(
        shippingAddress = shippingAddress
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetOrderShippingAddressMutation.UpdateOrder) {
    writer.name("shippingAddress")
    AddressAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.shippingAddress)

  }
}
