package app.checkout.input

import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.CardInput

/**
 * Adapter for CardInput. All three fields are always written, in this fixed order.
 */
object CardInputAdapter : a_2<CardInput> {
  override fun a(reader: f_2, customScalarAdapters: k_2): CardInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: CardInput) {
    // There is no B_2.c_2 check here, so every key appears in the output whatever its value.
    writer.t1("cardHolderName")
    b_2.a.b(writer, customScalarAdapters, value.cardHolderName)
    writer.t1("expirationDate")
    b_2.a.b(writer, customScalarAdapters, value.expirationDate)
    writer.t1("postcode")
    b_2.a.b(writer, customScalarAdapters, value.postcode)
  }
}
