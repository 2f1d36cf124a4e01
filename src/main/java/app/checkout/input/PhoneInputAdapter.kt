package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.PhoneNumber

/**
 * Adapter for PhoneNumber. It only serializes.
 */
object PhoneInputAdapter : a_2<PhoneNumber> {
  override fun a(reader: f_2, customScalarAdapters: k_2): PhoneNumber {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: PhoneNumber) {
    // code and phone are independent: either one can be written without the other, or neither.
    if (value.code is B_2.c_2) {
      writer.t1("code")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.code)
    }
    if (value.phone is B_2.c_2) {
      writer.t1("phone")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.phone)
    }
  }
}
