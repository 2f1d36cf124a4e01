/*
 * Writes the add-product-to-order mutation's variables as two JSON fields. The first is the
 * orderCode string; the second is the data object, whose contents come from OrderItemInputAdapter
 * inside the braces that obj() adds.
 */
package app.graphql.adapter

import app.checkout.input.OrderItemInputAdapter
import app.graphql.AddProductToOrderMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object OrderDataInputAdapter {
  public fun write(
    writer: JsonWriter,
    `value`: AddProductToOrderMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    writer.name("data")
    OrderItemInputAdapter.obj().toJson(writer, customScalarAdapters, value.data)
  }
}
