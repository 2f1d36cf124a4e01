package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.EventProperties

/**
 * Writes EventProperties; productId, storeId and checkoutUrl are each written only when present.
 */
object CheckoutInputAdapter : a_2<EventProperties> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: EventProperties,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      EventProperties {
    // This type is only sent, so reading it always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: EventProperties,
  ) {
    // Only fields wrapped as B_2.c_2 are written; absent fields send no key.
    if (value.productId is B_2.c_2) {
      writer.t1("productId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.productId)
    }
    if (value.storeId is B_2.c_2) {
      writer.t1("storeId")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.storeId)
    }
    if (value.checkoutUrl is B_2.c_2) {
      writer.t1("checkoutUrl")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.checkoutUrl)
    }
  }
}
