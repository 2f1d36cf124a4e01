package app.graphql.adapter

import app.graphql.ConfirmSignupMutation

@Suppress("RedundantUnitReturnType", "LocalVariableName", "NAME_SHADOWING")
object TelephoneOtpInputAdapter {
  fun writeVariables(
    writer: Q2.g_2,
    value: ConfirmSignupMutation,
    customScalarAdapters: M2.k_2,
    withDefaultValues: Boolean,
  ): Unit {
    // The OTP is always sent.
    writer.t1("telephoneOtp")
    M2.b_2.a.b(writer, customScalarAdapters, value.telephoneOtp)
    // the id is only written when a value is present
    if (value.id is M2.B_2.c_2) {
      writer.t1("id")
      M2.b_2.e(M2.b_2.i).d(writer, customScalarAdapters, value.id)
    }
  }
}
