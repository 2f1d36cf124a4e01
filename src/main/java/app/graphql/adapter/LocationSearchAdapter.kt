/*
 * Reads and writes the top-level data of the location search query. Its single field,
 * locationSearch, is an optional list of optional entries handled by AddressAdapter6. No field is
 * required, so an absent locationSearch yields Data with a null list instead of an error.
 */
package app.graphql.adapter

import app.graphql.LocationSearchQuery
import app.graphql.LocationSearchQuery.LocationSearch
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object LocationSearchAdapter : Adapter<LocationSearchQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("locationSearch")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LocationSearchQuery.Data {
    var locationSearch: List<LocationSearch?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read the chain from the inside out: obj() handles each entry's braces, the first
        // nullable() allows null entries, list() reads the array, and the outer nullable() allows
        // the whole field to be null.
        0 ->
            locationSearch =
                    AddressAdapter6.obj().nullable().list().nullable().fromJson(reader,
                            customScalarAdapters)
        else -> break
      }
    }

    return LocationSearchQuery.Data(locationSearch)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: LocationSearchQuery.Data) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationSearchQuery.Data,
  ) {
    writer.name("locationSearch")
    AddressAdapter6.obj().nullable().list().nullable().toJson(writer,
        customScalarAdapters, value.locationSearch)
  }
}
