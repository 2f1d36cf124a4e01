package app.graphql.adapter

import app.graphql.CurrentLocationCoordinatesQuery
import kotlin.collections.listOf

/**
 * Reads and writes a plain lat/lng pair; both values are checked as present after reading.
 */
object CoordinatesAdapter : M2.a_2<CurrentLocationCoordinatesQuery.Coordinates> {
  private val RESPONSE_NAMES = listOf("lat", "lng")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): CurrentLocationCoordinatesQuery.Coordinates {
    var lat: Double? = null
    var lng: Double? = null
    // Loops until i1 gives an index not in the list, so field order in the input does not matter.
    while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        0 -> lat = M2.b_2.c.a(reader, customScalarAdapters)
        1 -> lng = M2.b_2.c.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing coordinate is reported by name through M2.f_2.a.
    if (lat == null) {
      M2.f_2.a(reader, "lat")
    }
    if (lng == null) {
      M2.f_2.a(reader, "lng")
    }
    return CurrentLocationCoordinatesQuery.Coordinates(
        lat = lat,
        lng = lng
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: CurrentLocationCoordinatesQuery.Coordinates
  ) {
    writer.t1("lat")
    M2.b_2.c.b(writer, customScalarAdapters, value.lat)
    writer.t1("lng")
    M2.b_2.c.b(writer, customScalarAdapters, value.lng)
  }
}
