/*
 * Converts the address of a recent-address entry. All seven fields are optional, so a missing
 * field never makes parsing throw. Values are collected into locals in whatever order the server
 * sends them, and the Address is built once the object ends. toJson writes them back in the fixed
 * order of the name list.
 */
package app.graphql.adapter

import app.graphql.RecentAddressesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Reads and writes the address of a recent address; every field is nullable.
 */
object RecentAddressAdapter : Adapter<RecentAddressesQuery.Address> {
  /**
   * selectName returns positions 0 to 6 in this list, and the when branches mirror them;
   * reordering the list without the branches would, for example, store lat into lng.
   */
  private val RESPONSE_NAMES = listOf("address1", "city", "state", "postcode", "country", "lat", "lng")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentAddressesQuery.Address {
    var address1: String? = null
    var city: String? = null
    var state: String? = null
    var postcode: String? = null
    var country: String? = null
    var lat: Double? = null
    var lng: Double? = null

    // If a field appears twice, the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> postcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A whole-number coordinate such as 10 is still read as the Double 10.0.
        5 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Missing fields stay null: {"city":"Paris"} yields an Address with only city set.
    return RecentAddressesQuery.Address(
        address1 = address1,
        city = city,
        state = state,
        postcode = postcode,
        country = country,
        lat = lat,
        lng = lng
    )
  }

  /**
   * Writes all seven names, null ones included, so the output always has the same keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentAddressesQuery.Address) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("postcode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.postcode)
    writer.name("country")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    writer.name("lat")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
  }
}
