/*
 * Reads and writes the lat/lng pair of a current-location response, and both coordinates are
 * required. CurrentLocationAdapter calls it through obj() for its only field, so fromJson sees the
 * fields of one JSON object and toJson writes just the two name/value pairs.
 */
package app.graphql.adapter

import app.graphql.CurrentLocationCoordinatesQuery
import kotlin.collections.listOf
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CoordinatesAdapter : Adapter<CurrentLocationCoordinatesQuery.CurrentLocationCoordinates> {
  private val RESPONSE_NAMES = listOf("lat", "lng")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CurrentLocationCoordinatesQuery.CurrentLocationCoordinates {
    var lat: Double? = null
    var lng: Double? = null
    // Loops until selectName gives an index not in the list, so field order in the input does not matter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // DoubleAdapter returns a non-null Double, so lat or lng stays null only when its key
        // never appears. That is the only case the checks below can catch.
        0 -> lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> lng = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing coordinate is reported by name through missingField.
    if (lat == null) {
      missingField(reader, "lat")
    }
    if (lng == null) {
      missingField(reader, "lng")
    }
    return CurrentLocationCoordinatesQuery.CurrentLocationCoordinates(
        lat = lat,
        lng = lng
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CurrentLocationCoordinatesQuery.CurrentLocationCoordinates
  ) {
    // Keys are written in RESPONSE_NAMES order, lat before lng.
    writer.name("lat")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
    writer.name("lng")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
  }
}
