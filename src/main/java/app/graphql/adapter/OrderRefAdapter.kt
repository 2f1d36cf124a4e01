/*
 * Converts the customer object inside the order confirmation query, which holds only a nullable
 * id, between JSON and OrderConfirmationQuery.Customer. fromJson never fails for a missing id,
 * because absence and JSON null both give id = null. writeValue then writes an explicit null under
 * the id key.
 */
package app.graphql.adapter

import app.graphql.OrderConfirmationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object OrderRefAdapter : Adapter<OrderConfirmationQuery.Customer> {
  private val FIELD_NAMES: List<String> = listOf("id")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderConfirmationQuery.Customer,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderConfirmationQuery.Customer {
    // A repeated id key leaves the last value read. Any selectName result other than 0 ends the
    // loop.
    var id: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderConfirmationQuery.Customer(
      id = id
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderConfirmationQuery.Customer,
  ) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
