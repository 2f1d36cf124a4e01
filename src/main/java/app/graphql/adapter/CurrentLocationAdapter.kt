/*
 * Parses the top-level data of the current-location query, whose single required field is handed
 * to CoordinatesAdapter. The object wrapping from obj() lets the nested coordinates be read and
 * written as their own JSON object inside this one.
 */
package app.graphql.adapter

import app.graphql.CurrentLocationCoordinatesQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object CurrentLocationAdapter : Adapter<CurrentLocationCoordinatesQuery.Data> {
  private val RESPONSE_NAMES = listOf("currentLocationCoordinates")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentLocationCoordinatesQuery.Data {
    var currentLocationCoordinates: CurrentLocationCoordinatesQuery.CurrentLocationCoordinates? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Index 0 is the only valid branch because RESPONSE_NAMES holds one name. The nested
        // reading, including the lat and lng checks, happens inside CoordinatesAdapter before this
        // assignment.
        0 -> currentLocationCoordinates = CoordinatesAdapter.obj().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // If the field never appears the value stays null and is reported by name through missingField.
    if (currentLocationCoordinates == null) {
      missingField(reader, "currentLocationCoordinates")
    }
    return CurrentLocationCoordinatesQuery.Data(
        currentLocationCoordinates = currentLocationCoordinates
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentLocationCoordinatesQuery.Data
  ) {
    // No null wrapper is used here, which matches the required field on the read side.
    writer.name("currentLocationCoordinates")
    CoordinatesAdapter.obj().toJson(writer, customScalarAdapters,
        value.currentLocationCoordinates)
  }
}
