/*
 * Reads and writes the single required integer of Order.Status under the JSON key status.
 */
package app.order

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object StatusAdapter : Adapter<Order.Status> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Order.Status {
    var status: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // An object with no status key, such as {}, reaches this branch with status still null,
          // and missingField throws instead of returning.
          if (status == null) missingField(reader, "status")
          return Order.Status(status)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Order.Status) {
    writer.name("status")
    IntAdapter.toJson(writer, customScalarAdapters, value.status)
  }

  /**
   * There is only one key, so the only index selectName can return for a match is 0.
   */
  private val RESPONSE_KEYS = listOf("status")
}
