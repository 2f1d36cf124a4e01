/*
 * Reads and writes the top-level data object of ConfirmTelephoneOtpMutation, whose single field
 * holds the OTP confirmation result. Decoding of that nested object is delegated to
 * OtpVerificationAdapter wrapped with obj() and nullable(), so a JSON null result becomes a null
 * property rather than an error.
 */
package app.graphql.adapter

import app.graphql.ConfirmTelephoneOtpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ConfirmOtpMutationAdapter : Adapter<ConfirmTelephoneOtpMutation.Data> {
  private val RESPONSE_NAMES = listOf("confirmCustomerTelephoneOtp")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfirmTelephoneOtpMutation.Data {
    var confirmCustomerTelephoneOtp: ConfirmTelephoneOtpMutation.ConfirmCustomerTelephoneOtp? =
        null

    // Only index 0 is recognised. The first selectName result outside the list ends the loop, and
    // the value is then built from what was read, null if the key never appeared.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> confirmCustomerTelephoneOtp =
            OtpVerificationAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    return ConfirmTelephoneOtpMutation.Data(
      confirmCustomerTelephoneOtp = confirmCustomerTelephoneOtp
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfirmTelephoneOtpMutation.Data
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfirmTelephoneOtpMutation.Data
  ) {
    // As with the other writeValue methods, no enclosing braces are emitted here; the object
    // wrapper around this adapter writes them.
    writer.name("confirmCustomerTelephoneOtp")
    OtpVerificationAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.confirmCustomerTelephoneOtp)
  }
}
