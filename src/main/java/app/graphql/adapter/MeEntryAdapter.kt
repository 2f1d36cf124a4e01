package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Maps the top-level data of the completed-orders query, holding only the nullable "me".
 */
object MeEntryAdapter : Adapter<CompletedOrdersQuery.Data> {
  private val FIELD_NAMES = listOf("me")

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Data) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompletedOrdersQuery.Data {
    var me: CompletedOrdersQuery.Me? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A null or absent "me" gives Data(null); its fields are read by
        // FinishedOrdersDataAdapter.
        0 -> me = FinishedOrdersDataAdapter.obj().nullable().read(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // No missing-field check is done because "me" is nullable.
    return CompletedOrdersQuery.Data(me)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompletedOrdersQuery.Data) {
    writer.name("me")
    FinishedOrdersDataAdapter.obj().nullable().write(writer, customScalarAdapters, value.me)
  }
}
