/*
 * Serializes a ChangeCustomerPasswordInput into request JSON with up to three string fields, in
 * the order currentPassword, newPassword, confirmPassword. toJson forwards to writeFields,
 * fromJson always throws IllegalStateException, and writeFields expects the writer to be inside an
 * open object.
 */
package app.checkout.input

import app.input.ChangeCustomerPasswordInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

object PasswordChangeInputAdapter : Adapter<ChangeCustomerPasswordInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangeCustomerPasswordInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChangeCustomerPasswordInput {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangeCustomerPasswordInput,
  ) {
    // Only fields wrapped as Optional.Present are written; an absent field sends no key.
    if (value.currentPassword is Optional.Present) {
      writer.name("currentPassword")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.currentPassword)
    }
    // newPassword and confirmPassword are written exactly as given, and nothing here compares
    // them, so differing values reach the request unchanged.
    if (value.newPassword is Optional.Present) {
      writer.name("newPassword")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.newPassword)
    }
    if (value.confirmPassword is Optional.Present) {
      writer.name("confirmPassword")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.confirmPassword)
    }
  }
}
