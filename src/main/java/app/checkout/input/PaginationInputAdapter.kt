/*
 * Writes the limit and offset of a PaginationInput as optional integer pairs, and refuses to read
 * one back. Each key is checked on its own, so a caller can send either, both or neither.
 */
package app.checkout.input

import app.input.PaginationInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

object PaginationInputAdapter : Adapter<PaginationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaginationInput) {
    // Any field that is not a Optional.Present is left out. Neither key is written when both are absent.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // Present(null) still writes "limit": null, and only Absent leaves the key out, so the
      // server can tell an explicit null from an unset limit.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
    }
  }
}
