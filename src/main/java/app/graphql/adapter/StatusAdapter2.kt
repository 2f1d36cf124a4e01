/*
 * Converts the status object of an order in OrderConfirmationQuery, which wraps a single integer,
 * between JSON and OrderConfirmationQuery.Status. OrderAdapter3 uses it through obj() and
 * nullable().
 */
package app.graphql.adapter

import app.graphql.OrderConfirmationQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object StatusAdapter2 : Adapter<OrderConfirmationQuery.Status> {
  private val RESPONSE_NAMES = listOf("status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrderConfirmationQuery.Status {
    var status: Int? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter yields a non-null Int, unlike the nullable adapters used for most order
        // fields.
        0 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The status object itself may be null at the order level, but once it is present its inner
    // status key is required: {} makes missingField throw.
    return OrderConfirmationQuery.Status(
      status = status ?: missingField(reader, "status")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderConfirmationQuery.Status
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrderConfirmationQuery.Status
  ) {
    writer.name("status")
    IntAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
