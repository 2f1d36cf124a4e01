/*
 * Maps the nested driver-location object, with its three optional fields lat, lng and status, to
 * DriverLocationQuery.DriverLocation and back. DriverLocationAdapter calls it inside an obj()
 * wrapper, so this adapter neither begins nor ends the object itself.
 */
package app.graphql.adapter

import app.graphql.DriverLocationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LocationAdapter3 : Adapter<DriverLocationQuery.DriverLocation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DriverLocationQuery.DriverLocation {
      var lat: Double? = null
      var lng: Double? = null
      var status: Int? = null
      // Names may arrive in any order, because selectName returns each name's index in
      // RESPONSE_NAMES. For example, {"status":2,"lat":1.5} sets status, then lat, and leaves lng
      // null.
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> lat = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> lng = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return DriverLocationQuery.DriverLocation(lat, lng, status)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DriverLocationQuery.DriverLocation
    ) {
      writer.name("lat")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("lng")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
      writer.name("status")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
    }

    /**
     * The order of this list must match the when branches above: 0 is lat, 1 is lng and 2 is
     * status.
     */
    private val RESPONSE_NAMES = listOf("lat", "lng", "status")
}
