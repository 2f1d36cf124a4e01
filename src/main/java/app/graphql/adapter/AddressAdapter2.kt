/*
 * Reads and writes the address of a store search result as StoreSearchQuery.Address. fromJson
 * gathers eight fields in any order into locals, then requires address1, city, state, postcode,
 * lat and lng, leaving address2 and countryId optional. toJson writes all eight keys in the list's
 * order. Neither method opens or closes the JSON object, so the caller must do that.
 */
package app.graphql.adapter

import app.graphql.StoreSearchQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object AddressAdapter2 : Adapter<StoreSearchQuery.Address> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreSearchQuery.Address {
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var postcode: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var countryId: Int? = null
    while (true) {
      // The index returned is the key's position in responseNames, so reordering that list without
      // renumbering these branches would put values into the wrong fields.
      when (reader.selectName(responseNames)) {
        0 -> address1 = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> address2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> state = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> postcode = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> countryId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws instead of returning, which is why the constructor below can take these
    // locals as non-null. The checks run in this order, so a payload lacking both city and lat
    // fails naming city.
    if (address1 == null) {
      missingField(reader, "address1")
    }
    if (city == null) {
      missingField(reader, "city")
    }
    if (state == null) {
      missingField(reader, "state")
    }
    if (postcode == null) {
      missingField(reader, "postcode")
    }
    if (lat == null) {
      missingField(reader, "lat")
    }
    if (lng == null) {
      missingField(reader, "lng")
    }
    return StoreSearchQuery.Address(
      address1 = address1,
      address2 = address2,
      city = city,
      state = state,
      postcode = postcode,
      lat = lat,
      lng = lng,
      countryId = countryId
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreSearchQuery.Address
  ) {
    // Every field is written, including address2 and countryId as JSON null when they are null, so
    // the output always has all eight keys.
    writer.name("address1")
    StringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("address2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address2)
    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    StringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("postcode")
    StringAdapter.toJson(writer, customScalarAdapters, value.postcode)
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    writer.name("countryId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.countryId)
  }

  /**
   * Its order sets the branch numbers in fromJson, and toJson repeats the same order by hand.
   */
  private val responseNames: List<String> = listOf(
    "address1",
    "address2",
    "city",
    "state",
    "postcode",
    "lat",
    "lng",
    "countryId"
  )
}
