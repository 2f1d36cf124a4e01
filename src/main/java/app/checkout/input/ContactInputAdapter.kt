/*
 * Serializes a CartContactInput into request JSON as up to six nullable string fields for name,
 * email and phone details. Only the write direction works, since fromJson throws
 * IllegalStateException. toJson forwards to writeFields, which writes the keys in a fixed order
 * and relies on the caller to have opened the surrounding JSON object.
 */
package app.checkout.input

import app.input.CartContactInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

object ContactInputAdapter : Adapter<CartContactInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CartContactInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CartContactInput {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CartContactInput,
  ) {
    // A field that is not Optional.Present produces no key at all.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      // Present(null) still emits "firstName": null, which is distinct from leaving the key out
      // when the field is Absent.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    // phone, phonePhone and prefixPhone are checked independently, and nothing here combines or
    // validates them. For example, prefixPhone = Present("a") with the other two Absent writes
    // only "prefixPhone": "a".
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.phone)
    }
    if (value.phonePhone is Optional.Present) {
      writer.name("phonePhone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.phonePhone)
    }
    if (value.prefixPhone is Optional.Present) {
      writer.name("prefixPhone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.prefixPhone)
    }
  }
}
