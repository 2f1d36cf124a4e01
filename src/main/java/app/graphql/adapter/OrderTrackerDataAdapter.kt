/*
 * Reads and writes the top-level data of an order tracker query, whose one field is an order
 * object parsed by OrderAdapter4. Unlike the create-cart data, this data may have no orderTracker.
 */
package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object OrderTrackerDataAdapter : Adapter<OrderTrackerQuery.Data> {
  private val RESPONSE_NAMES = listOf("orderTracker")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTrackerQuery.Data {
    var orderTracker: OrderTrackerQuery.OrderTracker? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and a missing key both leave orderTracker null.
        0 -> orderTracker = OrderAdapter4.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No missingField check follows, so a response without orderTracker still builds a Data that
    // holds null.
    return OrderTrackerQuery.Data(
        orderTracker = orderTracker
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTrackerQuery.Data) {
    writer.name("orderTracker")
    OrderAdapter4.obj().nullable().toJson(writer, customScalarAdapters, value.orderTracker)

  }
}
