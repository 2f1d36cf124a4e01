/*
 * Parses and writes RecentOrderQuery.Data, whose only field me may be null. OrdersListDataAdapter
 * does the work for the inside of me, and this adapter only frames it under the "me" name.
 */
package app.graphql.adapter

import app.graphql.RecentOrderQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeProfileAdapter : Adapter<RecentOrderQuery.Data> {
  private val FIELD_NAMES = listOf("me")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Data) {
    writeFields(writer, customScalarAdapters, value)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentOrderQuery.Data {
    var me: RecentOrderQuery.Me? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> me = OrdersListDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // There are no required fields, so a response lacking "me" still yields Data with me set to
    // null.
    return RecentOrderQuery.Data(me)
  }

  fun writeFields(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentOrderQuery.Data) {
    writer.name("me")
    // Writes a JSON null for a null me rather than leaving the name out.
    OrdersListDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
  }
}
