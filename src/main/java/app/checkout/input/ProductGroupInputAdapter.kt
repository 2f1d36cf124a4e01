package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.OrderProductData

/**
 * Writes OrderProductData; productIds and groupOptionId are written only when present.
 */
object ProductGroupInputAdapter : a_2<OrderProductData> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderProductData,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      OrderProductData {
    // Reading this input type always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: OrderProductData,
  ) {
    if (value.productIds is B_2.c_2) {
      writer.t1("productIds")
      // productIds is a list of b_2.i values, written as one entry.
      b_2.e(b_2.b(b_2.a(b_2.i))).d(writer,
          customScalarAdapters, value.productIds)
    }
    if (value.groupOptionId is B_2.c_2) {
      writer.t1("groupOptionId")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.groupOptionId)
    }
  }
}
