package app.graphql.adapter

import app.graphql.ResendTelephoneOtpMutation

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ResendTelephoneOtpAdapter : M2.a_2<ResendTelephoneOtpMutation.ResendTelephoneOtpData> {
  /**
   * The result holds one boolean flag under this key.
   */
  private val FIELD_NAMES: List<String> = listOf("resendCustomerVerificationTelephoneOtp")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: ResendTelephoneOtpMutation.ResendTelephoneOtpData,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      ResendTelephoneOtpMutation.ResendTelephoneOtpData {
    // Null until the key is seen; if the loop ends without it, the read fails below.
    var resendCustomerVerificationTelephoneOtp: Boolean? = null
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        0 -> resendCustomerVerificationTelephoneOtp =
            M2.b_2.f.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // a missing required field fails the read
    return ResendTelephoneOtpMutation.ResendTelephoneOtpData(
      resendCustomerVerificationTelephoneOtp = resendCustomerVerificationTelephoneOtp ?:
          M2.f_2.a(reader, "resendCustomerVerificationTelephoneOtp")
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: ResendTelephoneOtpMutation.ResendTelephoneOtpData,
  ) {
    // Writes the flag under the same key name it is read from.
    writer.t1("resendCustomerVerificationTelephoneOtp")
    M2.b_2.f.b(writer, customScalarAdapters, value.resendCustomerVerificationTelephoneOtp)
  }
}
