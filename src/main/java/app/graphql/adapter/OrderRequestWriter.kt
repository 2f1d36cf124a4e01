/*
 * Writes the two variables of UpdateProductOrderMutation into a JSON object the caller has already
 * opened: the orderCode string, then data as a nested object built by CartItemInputAdapter.
 */
package app.graphql.adapter

import app.graphql.UpdateProductOrderMutation
import app.checkout.input.CartItemInputAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

object OrderRequestWriter {
  fun writeOrderRequest(
    writer: JsonWriter,
    value: UpdateProductOrderMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    writer.name("data")
    // Neither field is Optional, so both are always written.
    CartItemInputAdapter.obj().toJson(writer, customScalarAdapters, value.data)
  }
}
