package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.GiftRecipientDetails

/**
 * Writes GiftRecipientDetails; firstName, lastName and phone are always written, message only when
 * present.
 */
object ContactMessageInputAdapter : a_2<GiftRecipientDetails> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: GiftRecipientDetails,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      GiftRecipientDetails {
    // Reading this input type always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: GiftRecipientDetails,
  ) {
    // These keys are written unconditionally through b_2.a, so the values must not be left unset.
    writer.t1("firstName")
    b_2.a.b(writer, customScalarAdapters, value.firstName)
    writer.t1("lastName")
    b_2.a.b(writer, customScalarAdapters, value.lastName)
    // message is the only optional field here.
    if (value.message is B_2.c_2) {
      writer.t1("message")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.message)
    }
    writer.t1("phone")
    b_2.a.b(writer, customScalarAdapters, value.phone)
  }
}
