/*
 * Serializes a CustomerLoginInput into request JSON, in this order: username and password strings,
 * an optional nested phoneNumber object, then facebookId and gRepcaptchaResponse. toJson forwards
 * to writeFields, which writes only Optional.Present fields into an object the caller has already
 * opened. fromJson throws IllegalStateException.
 */
package app.checkout.input

import app.input.CustomerLoginInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object SignInInputAdapter : Adapter<CustomerLoginInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomerLoginInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CustomerLoginInput {
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CustomerLoginInput,
  ) {
    // The fields are independent, so username and password, phoneNumber, or facebookId can each be
    // sent alone or together. Nothing here requires any one of them.
    if (value.username is Optional.Present) {
      writer.name("username")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.username)
    }
    if (value.password is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.password)
    }
    if (value.phoneNumber is Optional.Present) {
      writer.name("phoneNumber")
      // phoneNumber is the only nested field: obj() wraps PhoneInputAdapter's output in its own
      // JSON object, and Present(null) writes null instead.
      PhoneInputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.phoneNumber)
    }
    if (value.facebookId is Optional.Present) {
      writer.name("facebookId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.facebookId)
    }
    if (value.gRepcaptchaResponse is Optional.Present) {
      writer.name("gRepcaptchaResponse")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.gRepcaptchaResponse)
    }
  }
}
