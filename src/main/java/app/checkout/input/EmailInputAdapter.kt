/*
 * Writes an ApiIdInput as a single email pair for a GraphQL input, and refuses to read one back.
 * No enclosing braces are written here, so a caller has to wrap it in an object, as obj() does
 * elsewhere in this package.
 */
package app.checkout.input

import app.input.ApiIdInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.StringAdapter

object EmailInputAdapter : Adapter<ApiIdInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApiIdInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ApiIdInput) {
    // email is written unconditionally, with no Optional.Present check.
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
