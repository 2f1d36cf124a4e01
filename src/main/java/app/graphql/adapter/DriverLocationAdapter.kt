/*
 * Reads and writes the driver-location query's data. The nested object goes to LocationAdapter3
 * through obj(), which opens and closes the JSON object around it, and through nullable(), which
 * lets the whole location be null.
 */
package app.graphql.adapter

import app.graphql.DriverLocationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object DriverLocationAdapter : Adapter<DriverLocationQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DriverLocationQuery.Data {
      var driverLocation: DriverLocationQuery.DriverLocation? = null
      loop@while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> driverLocation = LocationAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent driverLocation is not treated as an error; the data then carries null.
      return DriverLocationQuery.Data(driverLocation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DriverLocationQuery.Data) {
      writer.name("driverLocation")
      LocationAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.driverLocation)
    }

    private val RESPONSE_NAMES = listOf("driverLocation")
}
