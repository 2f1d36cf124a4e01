/*
 * Reads and writes the current-user object of the completed-orders response, which holds a single
 * optional finishedOrders page. The page itself is parsed and written by OrdersPageAdapter,
 * wrapped so that a JSON null maps to a null field.
 */
package app.graphql.adapter

import app.graphql.CompletedOrdersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * @see CompletedOrdersQuery.Me
 */
object FinishedOrdersDataAdapter : Adapter<CompletedOrdersQuery.Me> {
  private val RESPONSE_KEYS = listOf("finishedOrders")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): CompletedOrdersQuery.Me {
    var finishedOrders: CompletedOrdersQuery.FinishedOrders? = null

    // No field is required. If finishedOrders never appears, the loop ends when selectName finds
    // no listed key and the field stays null.
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 ->
          finishedOrders = OrdersPageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    return CompletedOrdersQuery.Me(
      finishedOrders = finishedOrders
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompletedOrdersQuery.Me
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  private fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CompletedOrdersQuery.Me
  ) {
    writer.name("finishedOrders")
    // Uses the same wrapper chain as fromJson, so the written shape reads back unchanged.
    OrdersPageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.finishedOrders)
  }
}
