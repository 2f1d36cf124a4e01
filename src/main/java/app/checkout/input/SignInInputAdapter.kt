package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.CustomerLoginInput

/**
 * Writes CustomerLoginInput; every field is optional and written only when present.
 */
object SignInInputAdapter : a_2<CustomerLoginInput> {
  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: CustomerLoginInput,
  ) {
    writeFields(writer, customScalarAdapters, `value`)
  }

  override fun a(reader: f_2, customScalarAdapters: k_2):
      CustomerLoginInput {
    // Reading this input type always throws.
    error("Input type used in output position")
  }

  public fun writeFields(
    writer: g_2,
    customScalarAdapters: k_2,
    `value`: CustomerLoginInput,
  ) {
    if (value.username is B_2.c_2) {
      writer.t1("username")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.username)
    }
    if (value.password is B_2.c_2) {
      writer.t1("password")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.password)
    }
    if (value.phoneNumber is B_2.c_2) {
      writer.t1("phoneNumber")
      // phoneNumber is written as a nested object through PhoneInputAdapter, not as a string.
      b_2.e(b_2.b(b_2.d(PhoneInputAdapter, false, 1, null))).d(writer,
          customScalarAdapters, value.phoneNumber)
    }
    if (value.facebookId is B_2.c_2) {
      writer.t1("facebookId")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.facebookId)
    }
    // The key "gRepcaptchaResponse" is written exactly as spelled here.
    if (value.gRepcaptchaResponse is B_2.c_2) {
      writer.t1("gRepcaptchaResponse")
      b_2.e(b_2.i).d(writer, customScalarAdapters,
          value.gRepcaptchaResponse)
    }
  }
}
