/*
 * Converts the shipping-address object of the order confirmation response between JSON and
 * OrderConfirmationQuery.ShippingAddress. fromJson reads fields by name into locals, in any key
 * order, and builds the value once the reader reports no further listed name. writeValue emits the
 * same three fields in a fixed order. Every field is nullable, so an absent or null key just
 * leaves that property null.
 */
package app.graphql.adapter

import app.graphql.OrderConfirmationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter : Adapter<OrderConfirmationQuery.ShippingAddress> {
  /**
   * A name's position in this list is its branch number in fromJson, so reordering the list
   * without changing the when arms would read values into the wrong fields.
   */
  private val RESPONSE_NAMES = listOf("address1", "lat", "lng")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderConfirmationQuery.ShippingAddress {
    var address1: String? = null
    var lat: Double? = null
    var lng: Double? = null

    // Each selectName call consumes one matching name and returns its index. Any result other than
    // 0 to 2 ends the loop with whatever has been read so far.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return OrderConfirmationQuery.ShippingAddress(
      address1 = address1,
      lat = lat,
      lng = lng
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderConfirmationQuery.ShippingAddress
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderConfirmationQuery.ShippingAddress
  ) {
    // Only name/value pairs are written here, with no braces. Callers such as AddressAdapter.obj()
    // in OrderAdapter3 supply the enclosing object.
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("lat")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
  }
}
