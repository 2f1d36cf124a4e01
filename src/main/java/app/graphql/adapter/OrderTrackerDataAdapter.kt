package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.support.Adapter
import app.graphql.support.Adapters
import app.graphql.support.CustomScalarAdapters

/**
 * Top-level data for the tracker query.
 */
object OrderTrackerDataAdapter : Adapter<OrderTrackerQuery.OrderTrackerData> {
  private val RESPONSE_NAMES = listOf("orderTracker")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTrackerQuery.OrderTrackerData {
    var orderTracker: OrderTrackerQuery.OrderTracker? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read through OrderAdapter4.
        0 -> orderTracker = Adapters.notNull(Adapters.nullable(OrderAdapter4)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // When the key is absent orderTracker is null, with no missing-field error.
    return OrderTrackerQuery.OrderTrackerData(
        orderTracker = orderTracker
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTrackerQuery.OrderTrackerData) {
    writer.name("orderTracker")
    // Mirrors the read chain so serialisation matches parsing.
    Adapters.notNull(Adapters.nullable(OrderAdapter4)).toJson(writer, customScalarAdapters, value.orderTracker)

  }
}
