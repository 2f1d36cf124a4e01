package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.ChangeCustomerPasswordInput

/**
 * Writes ChangeCustomerPasswordInput; any of the three password fields may be left out.
 */
object PasswordChangeInputAdapter : a_2<ChangeCustomerPasswordInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: ChangeCustomerPasswordInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      ChangeCustomerPasswordInput {
    // Only sent, never read back, so this always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: ChangeCustomerPasswordInput,
  ) {
    // Only fields wrapped as B_2.c_2 are written; an absent field sends no key.
    if (value.currentPassword is B_2.c_2) {
      writer.t1("currentPassword")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.currentPassword)
    }
    if (value.newPassword is B_2.c_2) {
      writer.t1("newPassword")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.newPassword)
    }
    if (value.confirmPassword is B_2.c_2) {
      writer.t1("confirmPassword")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.confirmPassword)
    }
  }
}
