package app.graphql.adapter

import app.graphql.StoreSearchQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.support.Adapter
import app.graphql.support.Adapters
import app.graphql.support.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable

/**
 * Reads one opening-hours entry: an optional type label plus its list of days.
 */
object StoreHoursAdapter : Adapter<StoreSearchQuery.Hour> {
  private val RESPONSE_NAMES = listOf("type", "days")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreSearchQuery.Hour {
    var type: String? = null
    var days: List<StoreSearchQuery.Day>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> type = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The list itself must be present, but an element inside may be null, since DaysAdapter is
        // wrapped in nullable before notNull.
        1 -> days = DaysAdapter.nullable().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Days stays null only when the key is absent, because a present key goes through the notNull
    // list adapter.
    return StoreSearchQuery.Hour(
        type = type,
        days = days
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreSearchQuery.Hour) {
    writer.name("type")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

    writer.name("days")
    // Uses the same adapter chain as reading, so a round trip keeps null elements.
    DaysAdapter.nullable().list().toJson(writer, customScalarAdapters, value.days)
  }
}
