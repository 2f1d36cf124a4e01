/*
 * Top-level data adapter of ActiveOrdersQuery. It reads the nullable me field and hands its
 * contents to ActiveOrdersAdapter, which in turn decodes activeOrders.
 */
package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object MeAdapter3 : Adapter<ActiveOrdersQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveOrdersQuery.Data {
    var me: ActiveOrdersQuery.Me? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // obj() opens and closes the nested object around ActiveOrdersAdapter, and nullable()
        // turns a JSON null into a null me instead of trying to read an object.
        0 -> me = ActiveOrdersAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveOrdersQuery.Data(
      me = me
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActiveOrdersQuery.Data
  ) {
    // Writing mirrors reading, so a null me is written as "me": null.
    writer.name("me")
    ActiveOrdersAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.me)
  }

  private val responseNames: List<String> = listOf(
    "me"
  )
}
