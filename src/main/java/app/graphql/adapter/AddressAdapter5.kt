/*
 * Converts between the JSON fields of a location-search address object and AddressDetails.
 * fromJson reads each field by its position in RESPONSE_NAMES, and writeValue writes the fields
 * back under the same keys. Every field is nullable, so fromJson never throws for an absent key; a
 * key that never appears just leaves its value null. Both directions handle only the fields inside
 * the object, and a wrapper such as obj() opens and closes the object around them.
 */
package app.graphql.adapter

import app.graphql.LocationSearchQuery.AddressDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AddressAdapter5 : Adapter<AddressDetails> {
  /**
   * Each name's position is the branch number used in fromJson, so adding or reordering a name
   * means renumbering the when branches to match, or values land in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> =
      listOf("address1", "city", "state", "country", "postcode", "lat", "lng", "dormId")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressDetails {
    var address1: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var postcode: String? = null
    var lat: Double? = null
    var lng: Double? = null
    var dormId: Int? = null

    // Reads one key per pass until selectName gives a result outside 0..7. If a key arrives twice,
    // the later value overwrites the earlier one, so {"city":"A","city":"B"} yields city "B".
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> postcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> dormId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AddressDetails(address1, city, state, country, postcode, lat, lng, dormId)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressDetails) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * All eight keys are written even when a value is null, so a round trip produces explicit nulls
   * rather than dropped keys.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressDetails) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("country")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    writer.name("postcode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.postcode)
    writer.name("lat")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
    writer.name("dormId")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.dormId)
  }
}
