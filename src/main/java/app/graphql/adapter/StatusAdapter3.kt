/*
 * Converts an active order's status object, which holds one required integer, between JSON and its
 * model.
 */
package app.graphql.adapter

import app.graphql.ActiveOrdersQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.missingField

object StatusAdapter3 : Adapter<ActiveOrdersQuery.Status> {
  private val RESPONSE_NAMES = listOf("status")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActiveOrdersQuery.Status {
    var status: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IntAdapter is not nullable, so a JSON null here fails while reading instead of being
        // stored.
        0 -> status = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // status stays null only when the key never appears, and then missingField throws. A value of
    // 0 is kept, because the elvis checks for null, not zero.
    return ActiveOrdersQuery.Status(
        status = status ?: missingField(reader, "status")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActiveOrdersQuery.Status) {
    writer.name("status")
    IntAdapter.toJson(writer, customScalarAdapters, value.status)

  }
}
