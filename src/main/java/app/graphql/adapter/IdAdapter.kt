/*
 * Maps a StoreMenuCategoryProductsQuery.Option to and from JSON as a single required id field;
 * ProductAdapter reads and writes its options list through this adapter, wrapped in obj(),
 * nullable() and list().
 */
package app.graphql.adapter

import app.graphql.StoreMenuCategoryProductsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object IdAdapter : Adapter<StoreMenuCategoryProductsQuery.Option> {
  private val FIELD_NAMES = listOf("id")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryProductsQuery.Option) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreMenuCategoryProductsQuery.Option {
    var id: String? = null
    // Loops until selectName yields anything but 0, the position of "id" in FIELD_NAMES.
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing id stops parsing through missingField rather than building an Option with a null
    // id.
    if (id == null) {
      missingField(reader, "id")
    }
    return StoreMenuCategoryProductsQuery.Option(id)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreMenuCategoryProductsQuery.Option) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
