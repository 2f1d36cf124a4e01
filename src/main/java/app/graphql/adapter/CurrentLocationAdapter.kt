package app.graphql.adapter

import app.graphql.CurrentLocationCoordinatesQuery
import kotlin.collections.listOf

/**
 * Wraps CoordinatesAdapter as the top-level data holding one required coordinates object.
 */
object CurrentLocationAdapter : M2.a_2<CurrentLocationCoordinatesQuery.Data> {
  private val RESPONSE_NAMES = listOf("currentLocationCoordinates")

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2): CurrentLocationCoordinatesQuery.Data {
    var currentLocationCoordinates: CurrentLocationCoordinatesQuery.Coordinates? = null
    loop@ while (true) {
      when (reader.i1(RESPONSE_NAMES)) {
        // CoordinatesAdapter is used through d without b, so the object is read as non-null.
        0 -> currentLocationCoordinates = M2.b_2.d(CoordinatesAdapter, false, 1, null).a(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // If the field never appears the value stays null and is reported by name through M2.f_2.a.
    if (currentLocationCoordinates == null) {
      M2.f_2.a(reader, "currentLocationCoordinates")
    }
    return CurrentLocationCoordinatesQuery.Data(
        currentLocationCoordinates = currentLocationCoordinates
    )
  }

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    `value`: CurrentLocationCoordinatesQuery.Data
  ) {
    // Writes through the same d-wrapped adapter used for reading.
    writer.t1("currentLocationCoordinates")
    M2.b_2.d(CoordinatesAdapter, false, 1, null).b(writer, customScalarAdapters,
        value.currentLocationCoordinates)
  }
}
