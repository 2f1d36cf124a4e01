/*
 * Converts the viewer object of the active-orders query between JSON and ActiveOrdersQuery.Me,
 * which holds one nullable activeOrders field decoded by OrdersPageAdapter2. MeAdapter3 reaches it
 * through obj().nullable(), so the surrounding braces are handled there.
 */
package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ActiveOrdersAdapter : Adapter<ActiveOrdersQuery.Me> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveOrdersQuery.Me {
    var activeOrders: ActiveOrdersQuery.ActiveOrders? = null
    while (true) {
      // selectName skips keys not in responseNames and returns -1 at the end of the object, which
      // falls to else and stops the loop.
      when (reader.selectName(responseNames)) {
        0 -> activeOrders = OrdersPageAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActiveOrdersQuery.Me(
      activeOrders = activeOrders
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActiveOrdersQuery.Me
  ) {
    writer.name("activeOrders")
    OrdersPageAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.activeOrders)
  }

  private val responseNames: List<String> = listOf(
    "activeOrders"
  )
}
