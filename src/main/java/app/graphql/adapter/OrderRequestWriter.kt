package app.graphql.adapter

import app.graphql.UpdateProductOrderMutation
import app.checkout.input.CartItemInputAdapter

/**
 * Writes the variables for the update-product-order mutation; both fields are required and always
 * written.
 */
object OrderRequestWriter {
  /**
   * withDefaultValues is not used because there are no Optional fields to omit.
   */
  fun writeOrderRequest(
    writer: JsonWriter,
    value: UpdateProductOrderMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("orderCode")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.orderCode)
    writer.name("data")
    Adapters.obj(CartItemInputAdapter).write(writer, customScalarAdapters, value.data)
  }
}
