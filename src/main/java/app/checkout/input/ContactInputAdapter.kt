package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.CartContactInput

/**
 * Serializes CartContactInput; every field is optional and is written only when present.
 */
object ContactInputAdapter : a_2<CartContactInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: CartContactInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      CartContactInput {
    // This type is only ever sent, so reading it always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: CartContactInput,
  ) {
    // A field that is not B_2.c_2 produces no key at all.
    if (value.firstName is B_2.c_2) {
      writer.t1("firstName")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.firstName)
    }
    if (value.lastName is B_2.c_2) {
      writer.t1("lastName")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.lastName)
    }
    if (value.email is B_2.c_2) {
      writer.t1("email")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.email)
    }
    if (value.phone is B_2.c_2) {
      writer.t1("phone")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.phone)
    }
    // phonePhone and prefixPhone are separate keys from phone, and each is written on its own.
    if (value.phonePhone is B_2.c_2) {
      writer.t1("phonePhone")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.phonePhone)
    }
    if (value.prefixPhone is B_2.c_2) {
      writer.t1("prefixPhone")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.prefixPhone)
    }
  }
}
