/*
 * Converts one child-category object of StoreMenuQuery, holding only an optional slug, between
 * JSON and StoreMenuQuery.Child. CategoryAdapter4 applies it to each element of the children
 * array.
 */
package app.graphql.adapter

import app.graphql.StoreMenuQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object SlugAdapter : Adapter<StoreMenuQuery.Child> {
  private val RESPONSE_NAMES = listOf("slug")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      StoreMenuQuery.Child {
    var slug: String? = null

    // An absent or null slug leaves the local null, which Child accepts, so no field here is
    // required.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return StoreMenuQuery.Child(
      slug = slug
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.Child
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreMenuQuery.Child
  ) {
    // The key is always written, with JSON null when slug is null.
    writer.name("slug")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
  }
}
