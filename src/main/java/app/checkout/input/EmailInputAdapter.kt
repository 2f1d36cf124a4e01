package app.checkout.input

import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.ApiIdInput

/**
 * Adapter for ApiIdInput. It writes only the email key.
 */
object EmailInputAdapter : a_2<ApiIdInput> {
  override fun a(reader: f_2, customScalarAdapters: k_2): ApiIdInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: ApiIdInput) {
    // email is written unconditionally, with no B_2.c_2 check.
    writer.t1("email")
    b_2.a.b(writer, customScalarAdapters, value.email)
  }
}
