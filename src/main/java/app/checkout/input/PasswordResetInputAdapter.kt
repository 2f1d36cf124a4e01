package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.ChangePasswordInput

/**
 * Writes ChangePasswordInput, which takes key, newPassword and confirmPassword.
 */
object PasswordResetInputAdapter : a_2<ChangePasswordInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: ChangePasswordInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      ChangePasswordInput {
    // Reading this input type always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: ChangePasswordInput,
  ) {
    // An absent key sends no "key" entry at all.
    if (value.key is B_2.c_2) {
      writer.t1("key")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.key)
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
