/*
 * Converts the data of the resend-telephone-OTP mutation, a single required Boolean under
 * resendCustomerVerificationTelephoneOtp, between JSON and ResendTelephoneOtpMutation.Data.
 * fromJson loops over the keys and stores the Boolean when it is matched. After the loop it throws
 * through missingField if the value was never set. writeValue writes the key and value into the
 * already-open object.
 */
package app.graphql.adapter

import app.graphql.ResendTelephoneOtpMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ResendTelephoneOtpAdapter : Adapter<ResendTelephoneOtpMutation.Data> {
  private val FIELD_NAMES: List<String> = listOf("resendCustomerVerificationTelephoneOtp")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ResendTelephoneOtpMutation.Data,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResendTelephoneOtpMutation.Data {
    // Boxed Boolean so that null can mean the key was not seen; false from the server is a real
    // value and passes the required check.
    var resendCustomerVerificationTelephoneOtp: Boolean? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> resendCustomerVerificationTelephoneOtp =
            BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field fails the read
    return ResendTelephoneOtpMutation.Data(
      resendCustomerVerificationTelephoneOtp = resendCustomerVerificationTelephoneOtp ?:
          missingField(reader, "resendCustomerVerificationTelephoneOtp")
    )
  }

  fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ResendTelephoneOtpMutation.Data,
  ) {
    writer.name("resendCustomerVerificationTelephoneOtp")
    // The non-null adapter writes true or false, never JSON null.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.resendCustomerVerificationTelephoneOtp)
  }
}
