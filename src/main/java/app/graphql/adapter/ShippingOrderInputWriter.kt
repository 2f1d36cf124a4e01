package app.graphql.adapter

import app.graphql.UpdateOrderShippingMethodIdMutation
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonWriter

object ShippingOrderInputWriter {
  /**
   * withDefaultNulls is not read here; both variables are always written, and each must be a
   * non-null string.
   */
  fun write(
    writer: JsonWriter,
    `value`: UpdateOrderShippingMethodIdMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultNulls: Boolean,
  ) {
    // Writes names only; the caller is expected to have opened the enclosing JSON object.
    writer.name("orderCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    writer.name("shippingMethodId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.shippingMethodId)
  }
}
