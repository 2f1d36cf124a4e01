/*
 * Converts the selected entry of CountriesQuery, a single nullable id, between JSON and
 * CountriesQuery.Selected.
 */
package app.graphql.adapter

import app.graphql.CountriesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object IdAdapter3 : Adapter<CountriesQuery.Selected> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountriesQuery.Selected {
    var id: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // An absent id and an explicit null id both give null, so no field is required in this
        // object.
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CountriesQuery.Selected(
      id = id
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CountriesQuery.Selected
  ) {
    // toJson writes "id" even when it is null, for example {"id": null}, inside an object the
    // caller opens.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  private val responseNames: List<String> = listOf(
    "id"
  )
}
