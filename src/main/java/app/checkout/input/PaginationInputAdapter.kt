package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.PaginationInput

/**
 * Adapter for PaginationInput. It only serializes, and limit and offset are each optional.
 */
object PaginationInputAdapter : a_2<PaginationInput> {
  override fun a(reader: f_2, customScalarAdapters: k_2): PaginationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: PaginationInput) {
    // Any field that is not a B_2.c_2 is left out. Neither key is written when both are absent.
    if (value.limit is B_2.c_2) {
      writer.t1("limit")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.limit)
    }
    if (value.offset is B_2.c_2) {
      writer.t1("offset")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.offset)
    }
  }
}
