/*
 * Reads and writes the current-user object of RecentOrderQuery, whose single optional orders field
 * is a list that OrderAdapter parses element by element. Reading and writing use the same adapter
 * chain, so the two stay symmetric.
 */
package app.graphql.adapter

import app.graphql.RecentOrderQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * @see RecentOrderQuery.Me
 */
object OrdersListDataAdapter : Adapter<RecentOrderQuery.Me> {
  private val RESPONSE_KEYS = listOf("orders")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): RecentOrderQuery.Me {
    var orders: List<RecentOrderQuery.Order>? = null

    // orders is not required. A response without it, or with orders set to null, yields a Me with
    // a null list, while an empty array yields an empty list.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // Reads an optional list of non-null elements, using OrderAdapter for each entry.
        0 -> orders =
          OrderAdapter.obj(false).list().nullable().fromJson(reader,
            customScalarAdapters
          )
        else -> break
      }
    }

    // No missingField check precedes this, so the constructor always receives whatever the loop
    // found, including null.
    return RecentOrderQuery.Me(
      orders = orders
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecentOrderQuery.Me
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RecentOrderQuery.Me
  ) {
    writer.name("orders")
    // Mirrors the fromJson chain, so a null list is written as JSON null.
    OrderAdapter.obj(false).list().nullable().toJson(writer,
      customScalarAdapters, value.orders)
  }
}
