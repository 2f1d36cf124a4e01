/*
 * Writes the signup mutation's variables. email and password are written on every call;
 * gRepcaptchaResponse and newsletter are written only when they are Optional.Present.
 */
package app.graphql.adapter

import app.graphql.SignUpCustomerMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object SignupInputAdapter {
  fun write(
    writer: JsonWriter,
    `value`: SignUpCustomerMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
    // An absent optional is skipped entirely, so its key is left out of the JSON. A Present
    // holding null still writes the key, with a null value, because present() unwraps the Optional
    // for the nullable adapter.
    if (value.gRepcaptchaResponse is Optional.Present) {
      writer.name("gRepcaptchaResponse")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.gRepcaptchaResponse)
    }

    if (value.newsletter is Optional.Present) {
      writer.name("newsletter")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.newsletter)
    }
  }
}
