/*
 * Writes the driver location query's variables as a single orderId string field. The object has
 * only a write method, so these variables go one way, into JSON.
 */
package app.graphql.adapter

import app.graphql.DriverLocationQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

public object OrderIdInputAdapter {
  public fun write(
    writer: JsonWriter,
    `value`: DriverLocationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("orderId")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
  }
}
