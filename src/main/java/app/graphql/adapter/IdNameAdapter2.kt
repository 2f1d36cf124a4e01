/*
 * Reads and writes one school of SchoolsQuery, with nullable id and name, as SchoolsQuery.School.
 */
package app.graphql.adapter

import app.graphql.SchoolsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object IdNameAdapter2 : Adapter<SchoolsQuery.School> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SchoolsQuery.School {
    var id: String? = null
    var name: String? = null
    while (true) {
      // Branch numbers follow responseNames: 0 is id and 1 is name. Unknown keys are skipped, and
      // -1 at the end of the object exits the loop.
      when (reader.selectName(responseNames)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // With no required fields, an empty object {} decodes to School(id = null, name = null).
    return SchoolsQuery.School(
      id = id,
      name = name
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SchoolsQuery.School
  ) {
    // Both keys are written in list order, nulls included.
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  private val responseNames: List<String> = listOf(
    "id",
    "name"
  )
}
