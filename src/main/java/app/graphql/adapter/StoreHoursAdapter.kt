/*
 * Converts one block of store hours, a nullable type string and a nullable list of day entries,
 * between JSON and its model. Each day entry goes to DayHourAdapter inside an array reader.
 * StoreInfoAdapter nests this adapter the same way for its hours list.
 */
package app.graphql.adapter

import app.graphql.StoreSearchQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object StoreHoursAdapter : Adapter<StoreSearchQuery.Hour> {
  /**
   * 0 is type and 1 is days, matching the branches in fromJson.
   */
  private val RESPONSE_NAMES = listOf("type", "days")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreSearchQuery.Hour {
    var type: String? = null
    var days: List<StoreSearchQuery.Day>? = null

    // Keys may arrive in either order; each match fills its variable, and the first result outside
    // 0 and 1 stops the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null, but no element inside it.
        1 -> days = DayHourAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Days stays null when the key is absent or null.
    return StoreSearchQuery.Hour(
        type = type,
        days = days
    )
  }

  /**
   * Both keys are always written, so an empty days list goes out as [] and a null one as null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreSearchQuery.Hour) {
    writer.name("type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("days")
    // Uses the same adapter chain as reading.
    DayHourAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.days)
  }
}
