/*
 * Converts one store-hours entry between JSON and StoreHoursQuery.StoreHour. fromJson fills a
 * nullable local for each key in fieldNames and requires only "date". toJson writes all four keys
 * back in the same order, with explicit nulls for missing optional values.
 */
package app.graphql.adapter

import app.graphql.StoreHoursQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ScheduleAdapter : Adapter<StoreHoursQuery.StoreHour> {
  private val fieldNames = listOf("date", "hours", "holiday", "message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreHoursQuery.StoreHour {
    // date is held as Any because AnyAdapter reads whatever JSON value appears there, whether a
    // string, number, boolean, object or list.
    var _date: Any? = null
    var _hours: List<String?>? = null
    var _holiday: Boolean? = null
    var _message: String? = null

    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> _date = AnyAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and its items may be null: "hours": ["a", null] gives a two-item list
        // whose second entry is null, and "hours": null gives a null list.
        1 -> _hours = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        2 -> _holiday = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only a missing "date" throws through missingField; the other three fields stay null when
    // their keys are absent.
    return StoreHoursQuery.StoreHour(
        date = _date ?: missingField(reader, "date"),
        hours = _hours,
        holiday = _holiday,
        message = _message
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreHoursQuery.StoreHour) {
    writer.name("date")
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("hours")
    NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.hours)
    writer.name("holiday")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.holiday)
    writer.name("message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
