/*
 * Converts the top-level data of the order confirmation query, a single nullable order object,
 * between JSON and OrderConfirmationQuery.Data. Both directions wrap OrderAdapter3 with obj() for
 * the surrounding braces and with nullable(). A JSON null order therefore reads as null, and a
 * null order writes JSON null.
 */
package app.graphql.adapter

import app.graphql.OrderConfirmationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object OrderWrapperAdapter : Adapter<OrderConfirmationQuery.Data> {
  private val FIELD_NAMES: List<String> = listOf("order")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderConfirmationQuery.Data,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderConfirmationQuery.Data {
    // Stays null if the order key never appears, so Data is built without any missingField check.
    var order: OrderConfirmationQuery.Order? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> order = OrderAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return OrderConfirmationQuery.Data(
      order = order
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: OrderConfirmationQuery.Data,
  ) {
    writer.name("order")
    OrderAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.order)
  }
}
