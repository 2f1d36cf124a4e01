/*
 * Writes the two variables of the shipping-method mutation, orderCode then shippingMethodId, as
 * non-null strings. Both keys are always written because neither value is wrapped in Optional.
 */
package app.graphql.adapter

import app.graphql.UpdateOrderShippingMethodIdMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object ShippingOrderInputWriter {
  fun write(
    writer: JsonWriter,
    `value`: UpdateOrderShippingMethodIdMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultNulls: Boolean,
  ) {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    writer.name("shippingMethodId")
    StringAdapter.toJson(writer, customScalarAdapters, value.shippingMethodId)
  }
}
