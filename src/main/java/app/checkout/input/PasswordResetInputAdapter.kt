/*
 * Serializes a ChangePasswordInput into request JSON as up to three string keys: key, newPassword
 * and confirmPassword, in that order. It shares two field names with PasswordChangeInputAdapter
 * but sends key instead of currentPassword. Reading is unsupported, so fromJson throws
 * IllegalStateException.
 */
package app.checkout.input

import app.input.ChangePasswordInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.present

object PasswordResetInputAdapter : Adapter<ChangePasswordInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangePasswordInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ChangePasswordInput {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ChangePasswordInput,
  ) {
    // Each field is tested on its own: Present(null) still writes "key": null, while Absent leaves
    // the key out.
    if (value.key is Optional.Present) {
      writer.name("key")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.key)
    }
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
