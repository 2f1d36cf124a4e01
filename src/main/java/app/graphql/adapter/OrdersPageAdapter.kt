/*
 * Converts one page of completed orders between JSON and CompletedOrdersQuery.FinishedOrders; the
 * page carries totalCount, totalPages and the orders on that page. No field is required, so
 * fromJson never calls missingField and any key left out stays null. Each order is delegated to
 * OrderAdapter2.instance, and writeValue mirrors the read chain key by key.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import app.graphql.RecentOrderQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * @see CompletedOrdersQuery.FinishedOrders
 */
object OrdersPageAdapter : Adapter<CompletedOrdersQuery.FinishedOrders> {
  /**
   * Indexes 0, 1 and 2 select the branches in fromJson, so this order must match the when below.
   */
  private val RESPONSE_KEYS = listOf("totalCount", "totalPages", "orders")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CompletedOrdersQuery.FinishedOrders {
    var totalCount: Int? = null
    var totalPages: Int? = null
    var orders: List<CompletedOrdersQuery.Order>? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> totalPages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The adapter chain reads from the inside out. The whole list may be null, its elements
        // may not.
        2 -> orders =
          OrderAdapter2.instance.obj(false).list().nullable().fromJson(reader,
            customScalarAdapters
          )
        else -> break
      }
    }


    // totalCount and totalPages are passed through as read; nothing here checks them against the
    // size of orders.
    return CompletedOrdersQuery.FinishedOrders(
      totalCount = totalCount,
      totalPages = totalPages,
      orders = orders
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompletedOrdersQuery.FinishedOrders
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes names and values only, into an object the caller has already begun; null counts become
   * JSON null.
   */
  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompletedOrdersQuery.FinishedOrders
  ) {
    writer.name("totalCount")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    writer.name("totalPages")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
    writer.name("orders")
    OrderAdapter2.instance.obj(false).list().nullable().toJson(writer,
      customScalarAdapters, value.orders)
  }
}
