package app.graphql.adapter

import app.graphql.OrderTrackerQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.support.Adapter
import app.graphql.support.Adapters
import app.graphql.support.CustomScalarAdapters
import com.apollographql.apollo.api.nullable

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
        0 -> orderTracker = OrderAdapter4.nullable().fromJson(reader, customScalarAdapters)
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
    OrderAdapter4.nullable().toJson(writer, customScalarAdapters, value.orderTracker)

  }
}
