/*
 * Converts a shipping address between JSON and Order.ShippingAddress. fromJson reads the keys of
 * an object the caller has already opened and matches each one to its index in RESPONSE_KEYS.
 * toJson writes the same six keys back in that order and does not open or close the object itself.
 * Every field goes through a nullable adapter, so a missing or JSON-null key leaves that value
 * null and no field is required.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter

object AddressAdapter : Adapter<Order.ShippingAddress> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.ShippingAddress {
    var address1: String? = null
    var city: String? = null
    var state: String? = null
    var postcode: String? = null
    var lat: Double? = null
    var lng: Double? = null
    // Keys may arrive in any order, a repeated key overwrites the earlier value, and the loop
    // exits only through the else branch.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> address1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> postcode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> return Order.ShippingAddress(address1, city, state, postcode, lat, lng)
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.ShippingAddress) {
    writer.name("address1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address1)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("postcode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.postcode)
    writer.name("lat")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
  }

  /**
   * The branch numbers in fromJson are positions in this list, so reordering or inserting a key
   * means renumbering the when branches.
   */
  private val RESPONSE_KEYS = listOf("address1", "city", "state", "postcode", "lat", "lng")
}
