/*
 * Writes the variables of ResendTelephoneOtpMutation as name/value pairs into a JSON object the
 * caller has already begun. All five variables are Optional strings, so no key is mandatory; with
 * every variable Absent, nothing at all is written.
 */
package app.graphql.adapter

import app.graphql.ResendTelephoneOtpMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object UserInputVariablesAdapter {
  // Optional variables are written only when they are present
  fun writeVariables(
    writer: JsonWriter,
    `value`: ResendTelephoneOtpMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // For example, code = Present("123") with phone = Absent writes only "code":"123"; phone =
    // Present(null) would add "phone":null.
    if (value.code is Optional.Present) {
      writer.name("code")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.code)
    }
    if (value.phone is Optional.Present) {
      writer.name("phone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.phone)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.email)
    }
    if (value.password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.password)
    }
    // id is checked last, so when it is present it follows password in the output.
    if (value.id is Optional.Present) {
      writer.name("id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.id)
    }
  }
}
