/*
 * Converts an active order's shipping address, made of an address line and nullable latitude and
 * longitude numbers, between JSON and its model. Absent keys read as null. toJson writes all three
 * keys every time, so a null coordinate goes out as JSON null instead of being dropped.
 */
package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter

object AddressLocationAdapter2 : Adapter<ActiveOrdersQuery.ShippingAddress> {
  /**
   * Positions 0, 1 and 2 map to address1, lat and lng in the when below, so reordering one without
   * the other would send a string reader to a number field.
   */
  private val RESPONSE_NAMES = listOf("address1", "lat", "lng")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveOrdersQuery.ShippingAddress {
    var address1: String? = null
    var lat: Double? = null
    var lng: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The nullable double reader turns a JSON null into null instead of failing.
        1 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ActiveOrdersQuery.ShippingAddress(
        address1 = address1,
        lat = lat,
        lng = lng
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveOrdersQuery.ShippingAddress) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)

    writer.name("lat")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

    writer.name("lng")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
  }
}
