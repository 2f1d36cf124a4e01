/*
 * Maps one day/hour pair of a store search result to StoreSearchQuery.Day and back. Both fields
 * are nullable, so nothing is required and a missing key simply stays null.
 */
package app.graphql.adapter

import app.graphql.StoreSearchQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DayHourAdapter : Adapter<StoreSearchQuery.Day> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreSearchQuery.Day {
    var day: String? = null
    var hour: String? = null
    while (true) {
      // Fields arrive in any order. selectName skips names that are not listed and returns -1 at
      // the end of the object, which ends the loop.
      when (reader.selectName(responseNames)) {
        0 -> day = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> hour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return StoreSearchQuery.Day(
      day = day,
      hour = hour
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StoreSearchQuery.Day
  ) {
    // Both keys are always written, as null when empty, in the same order as responseNames.
    writer.name("day")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.day)
    writer.name("hour")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hour)
  }

  private val responseNames: List<String> = listOf(
    "day",
    "hour"
  )
}
