/*
 * Writes the variables of ConfirmSignupMutation: telephoneOtp always, and id only when the caller
 * wrapped it in Optional.Present. An absent id leaves the key out of the JSON entirely, and
 * withDefaultValues is not read.
 */
package app.graphql.adapter

import app.graphql.ConfirmSignupMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.present

@Suppress("RedundantUnitReturnType", "LocalVariableName", "NAME_SHADOWING")
object TelephoneOtpInputAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: ConfirmSignupMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    writer.name("telephoneOtp")
    StringAdapter.toJson(writer, customScalarAdapters, value.telephoneOtp)
    // the id is only written when a value is present
    if (value.id is Optional.Present) {
      writer.name("id")
      // present() unwraps the Optional.Present, and the nullable adapter inside it writes a
      // present null id as JSON null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.id)
    }
  }
}
