/*
 * Serializes the query's two variables into a JSON object the caller has already opened: first
 * orderCode as a string, then date.
 */
package app.graphql.adapter

import app.graphql.StoreHoursQuery
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Writes the variables of StoreHoursQuery; both are required.
 */
object StoreHoursQueryAdapter {
  fun write(
    writer: JsonWriter,
    `value`: StoreHoursQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("orderCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderCode)
    writer.name("date")
    // AnyAdapter writes date according to its runtime type, so the JSON form follows whatever
    // value date holds.
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
  }
}
