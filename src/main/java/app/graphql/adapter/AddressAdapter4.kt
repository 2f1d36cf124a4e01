/*
 * Converts the shipping address of an order-tracker response between JSON and
 * OrderTrackerQuery.ShippingAddress. It reads the three keys address1, lat and lng in any order
 * and writes them back in that fixed order. OrderAdapter4 reaches it through obj().nullable(), so
 * a JSON null address is handled there and never gets here.
 */
package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter

object AddressAdapter4 : Adapter<OrderTrackerQuery.ShippingAddress> {
  private val RESPONSE_NAMES = listOf("address1", "lat", "lng")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTrackerQuery.ShippingAddress {
    var address1: String? = null
    var lat: Double? = null
    var lng: Double? = null
    // No field is checked after the loop. A key that never appears and a key sent as JSON null
    // both leave its value null, so the two cases cannot be told apart in the result.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return OrderTrackerQuery.ShippingAddress(
        address1 = address1,
        lat = lat,
        lng = lng
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderTrackerQuery.ShippingAddress
  ) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("lat")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
  }
}
