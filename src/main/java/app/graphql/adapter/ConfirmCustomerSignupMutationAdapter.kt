package app.graphql.adapter

import app.graphql.ConfirmSignupMutation

@Suppress("unused", "RedundantUnitReturnType", "UNUSED_PARAMETER", "NAME_SHADOWING")
object ConfirmCustomerSignupMutationAdapter : M2.a_2<ConfirmSignupMutation.Data> {
  /**
   * The mutation result has a single optional key.
   */
  private val FIELD_NAMES: List<String> = listOf("confirmCustomerSignup")

  override fun b(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: ConfirmSignupMutation.Data,
  ) = writeValue(writer, customScalarAdapters, value)

  override fun a(reader: Q2.f_2, customScalarAdapters: M2.k_2):
      ConfirmSignupMutation.Data {
    var confirmCustomerSignup: ConfirmSignupMutation.ConfirmCustomerSignup? = null
    // A missing key leaves the result null instead of failing.
    while (true) {
      when (reader.i1(FIELD_NAMES)) {
        0 -> confirmCustomerSignup =
            M2.b_2.b(M2.b_2.c(AuthAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return ConfirmSignupMutation.Data(
      confirmCustomerSignup = confirmCustomerSignup
    )
  }

  fun writeValue(
    writer: Q2.g_2,
    customScalarAdapters: M2.k_2,
    value: ConfirmSignupMutation.Data,
  ) {
    writer.t1("confirmCustomerSignup")
    // Writes the nullable object through the same adapter used on read.
    M2.b_2.b(M2.b_2.c(AuthAdapter, false)).b(writer, customScalarAdapters, value.confirmCustomerSignup)
  }
}
