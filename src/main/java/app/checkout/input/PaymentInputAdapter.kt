package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.OrderParamsInput

/**
 * Writes OrderParamsInput; both fields are optional.
 */
object PaymentInputAdapter : a_2<OrderParamsInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderParamsInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      OrderParamsInput {
    // Reading this input type always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderParamsInput,
  ) {
    if (value.paymentCredential is B_2.c_2) {
      writer.t1("paymentCredential")
      // paymentCredential is written as a nested object through PaymentCredentialInputAdapter.
      b_2.e(b_2.b(b_2.d(PaymentCredentialInputAdapter, false, 1, null))).d(writer,
          customScalarAdapters, value.paymentCredential)
    }
    if (value.buttonType is B_2.c_2) {
      writer.t1("buttonType")
      // buttonType uses b_2.k.
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.buttonType)
    }
  }
}
