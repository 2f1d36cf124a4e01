/*
 * Converts the result object of the telephone OTP confirmation between JSON and
 * ConfirmCustomerTelephoneOtp; ConfirmOtpMutationAdapter uses it for the mutation's single field.
 * fromJson reads telephoneVerified as a required boolean and token as an optional string, in
 * either key order. writeValue writes both keys back, with token as null when there is none.
 */
package app.graphql.adapter

import app.graphql.ConfirmTelephoneOtpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object OtpVerificationAdapter : Adapter<ConfirmTelephoneOtpMutation.ConfirmCustomerTelephoneOtp> {
  /**
   * Index 0 is telephoneVerified and index 1 is token, matching the when branches below.
   */
  private val RESPONSE_NAMES = listOf("telephoneVerified", "token")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfirmTelephoneOtpMutation.ConfirmCustomerTelephoneOtp {
    var telephoneVerified: Boolean? = null
    var token: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> telephoneVerified = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        1 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A response without telephoneVerified fails through missingField rather than defaulting to
    // false. A missing token just yields null.
    return ConfirmTelephoneOtpMutation.ConfirmCustomerTelephoneOtp(
      telephoneVerified =
      telephoneVerified ?: missingField(reader, "telephoneVerified"),
      token = token
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfirmTelephoneOtpMutation.ConfirmCustomerTelephoneOtp
  ) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfirmTelephoneOtpMutation.ConfirmCustomerTelephoneOtp
  ) {
    writer.name("telephoneVerified")
    BooleanAdapter.toJson(writer, customScalarAdapters,
        value.telephoneVerified)
    writer.name("token")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
  }
}
