/*
 * Converts CompletedOrdersQuery.Data, whose only field me is nullable, between JSON and objects.
 * FinishedOrdersDataAdapter handles the contents of me, obj() adds the object braces and
 * nullable() lets me be null.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeEntryAdapter : Adapter<CompletedOrdersQuery.Data> {
  private val FIELD_NAMES = listOf("me")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Data) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletedOrdersQuery.Data {
    // Starts as null and stays null if "me" never appears, since nothing below requires it.
    var me: CompletedOrdersQuery.Me? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> me = FinishedOrdersDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return CompletedOrdersQuery.Data(me)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Data) {
    // The "me" name is always written, even when value.me is null.
    writer.name("me")
    FinishedOrdersDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
  }
}
