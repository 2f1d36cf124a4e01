package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.PaymentCredential

/**
 * Adapter for PaymentCredential. Only paymentMethodId is written unconditionally; every other
 * field is emitted only when it is a B_2.c_2.
 */
object PaymentCredentialInputAdapter : a_2<PaymentCredential> {
  override fun a(reader: f_2, customScalarAdapters: k_2): PaymentCredential {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: PaymentCredential) {
    if (value.saveCredentials is B_2.c_2) {
      writer.t1("saveCredentials")
      b_2.e(b_2.l).d(writer, customScalarAdapters, value.saveCredentials)
    }
    // paymentMethodId has no B_2.c_2 guard, so this key is always present, between saveCredentials
    // and credential.
    writer.t1("paymentMethodId")
    b_2.b.b(writer, customScalarAdapters, value.paymentMethodId)
    if (value.credential is B_2.c_2) {
      writer.t1("credential")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.credential)
    }
    if (value.securityCode is B_2.c_2) {
      writer.t1("securityCode")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.securityCode)
    }
    if (value.`data` is B_2.c_2) {
      writer.t1("data")
      // data is serialized through CardInputAdapter, so the card's three keys are always written
      // inside this object.
      b_2.e(b_2.b(b_2.d(CardInputAdapter, false, 1, null))).d(writer, customScalarAdapters, value.`data`)
    }
    if (value.paymentProcessorId is B_2.c_2) {
      writer.t1("paymentProcessorId")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.paymentProcessorId)
    }
    if (value.credentials is B_2.c_2) {
      writer.t1("credentials")
      // credentials is wrapped in b_2.a twice, unlike the single-wrapped string lists in other
      // adapters.
      b_2.e(b_2.b(b_2.a(b_2.a))).d(writer, customScalarAdapters, value.credentials)
    }
    if (value.sessionKey is B_2.c_2) {
      writer.t1("sessionKey")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.sessionKey)
    }
    if (value.issuer is B_2.c_2) {
      writer.t1("issuer")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.issuer)
    }
    if (value.summary is B_2.c_2) {
      writer.t1("summary")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.summary)
    }
  }
}
