/*
 * Serializes the variables of ConfirmTelephoneOtpMutation as name/value pairs into a JSON object
 * the caller has already begun, since no braces are written here. Keys come out in a fixed order:
 * telephoneOtp, then code, phone, email and password.
 */
package app.graphql.adapter

import app.graphql.ConfirmTelephoneOtpMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object TelephoneOtpVariablesAdapter {
  // telephoneOtp is always written; the optional variables only when present
  fun writeVariables(
    writer: JsonWriter,
    `value`: ConfirmTelephoneOtpMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("telephoneOtp")
    StringAdapter.toJson(writer, customScalarAdapters, value.telephoneOtp)
    // An Optional.Absent variable is left out entirely, key included, while Optional.Present(null)
    // is written as an explicit JSON null, so the two produce different JSON.
    if (value.code is Optional.Present) {
      writer.name("code")
      // present() unwraps the Present value before NullableStringAdapter writes it.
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
  }
}
