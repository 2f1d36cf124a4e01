/*
 * Converts the store attached to an active order between JSON and ActiveOrdersQuery.Store, with
 * name, phone, lat, lng and address all required. fromJson gathers the five keys in any order
 * using plain string and double adapters. toJson writes them back in RESPONSE_NAMES order with no
 * null handling.
 */
package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

object StoreAdapter3 : Adapter<ActiveOrdersQuery.Store> {
  /**
   * Positions in this list match the when branches in fromJson: "lat" is index 2 and "lng" is
   * index 3. Reordering this list without also changing the branches would put values into the
   * wrong variables.
   */
  private val RESPONSE_NAMES = listOf("name", "phone", "lat", "lng", "address")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveOrdersQuery.Store {
    var name: String? = null
    var phone: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var address: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> phone = StringAdapter.fromJson(reader, customScalarAdapters)
        // DoubleAdapter yields a non-null Double, so lat and lng can only be left null by a
        // missing key, which the checks below then report.
        2 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> address = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every one of the five fields is checked, so a response missing any of them is reported by
    // name through missingField rather than building a Store with a null.
    if (name == null) {
      missingField(reader, "name")
    }
    if (phone == null) {
      missingField(reader, "phone")
    }
    if (lat == null) {
      missingField(reader, "lat")
    }
    if (lng == null) {
      missingField(reader, "lng")
    }
    if (address == null) {
      missingField(reader, "address")
    }
    return ActiveOrdersQuery.Store(
        name = name,
        phone = phone,
        lat = lat,
        lng = lng,
        address = address
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActiveOrdersQuery.Store
  ) {
    // toJson writes only the name/value pairs, so the JSON object must already be open when it is
    // called, as obj() does for the other nested adapters here.
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    writer.name("address")
    StringAdapter.toJson(writer, customScalarAdapters, value.address)
  }
}
