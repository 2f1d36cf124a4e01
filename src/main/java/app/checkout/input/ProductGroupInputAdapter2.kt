package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.OrderProductOptionsInput

/**
 * Adapter for OrderProductOptionsInput. It only serializes; it cannot be read back from a
 * response.
 */
object ProductGroupInputAdapter2 : a_2<OrderProductOptionsInput> {
  /**
   * Always throws, because an input type is never expected in a response.
   */
  override fun a(reader: f_2, customScalarAdapters: k_2): OrderProductOptionsInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: OrderProductOptionsInput) {
    // A field is written only when its value is a B_2.c_2. Otherwise the key is left out of the
    // output entirely.
    if (value.productIds is B_2.c_2) {
      writer.t1("productIds")
      b_2.e(b_2.b(b_2.a(b_2.i))).d(writer, customScalarAdapters, value.productIds)
    }
    if (value.groupOptionId is B_2.c_2) {
      writer.t1("groupOptionId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.groupOptionId)
    }
  }
}
