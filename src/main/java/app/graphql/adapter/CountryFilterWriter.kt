/*
 * Writes the variables of the site-settings query as JSON keys, emitting each key only when its
 * Optional is Present.
 */
package app.graphql.adapter

import app.graphql.SiteSettingsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

object CountryFilterWriter {
  fun write(
    writer: JsonWriter,
    `value`: SiteSettingsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultNulls: Boolean,
  ) {
    // An Absent value writes nothing at all, while Present(null) writes "names": null. present()
    // unwraps the Present so the list adapter receives the inner list of strings or null.
    if (value.names is Optional.Present) {
      writer.name("names")
      StringAdapter.list().nullable().present()
          .toJson(writer, customScalarAdapters, value.names)
    }
    // The same rule as names applies: only a Present returnAllCountries is written, and its
    // boolean may be null.
    if (value.returnAllCountries is Optional.Present) {
      writer.name("returnAllCountries")
      NullableBooleanAdapter.present()
          .toJson(writer, customScalarAdapters, value.returnAllCountries)
    }
  }
}
