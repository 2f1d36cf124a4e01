/*
 * Writes the countryId variable of CountriesQuery into a JSON writer, but only when that variable
 * was set.
 */
package app.graphql.adapter

import app.graphql.CountriesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object CountryIdWriter {
  fun write(
    writer: JsonWriter,
    `value`: CountriesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean
  ) {
    val `data` = value.countryId
    // Optional.Absent leaves the key out entirely, while Present(null) still writes "countryId":
    // null through the nullable adapter.
    if (data is Optional.Present) {
      writer.name("countryId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, data)
    }
  }
}
