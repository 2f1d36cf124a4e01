package app.checkout.input

import M2.B_2
import M2.a_2
import M2.b_2
import M2.k_2
import Q2.f_2
import Q2.g_2
import app.input.UpdateCustomerInput

/**
 * Adapter for UpdateCustomerInput. The name and contact fields come first and are always written;
 * the rest are optional.
 */
object CustomerInputAdapter : a_2<UpdateCustomerInput> {
  override fun a(reader: f_2, customScalarAdapters: k_2): UpdateCustomerInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, `value`: UpdateCustomerInput) {
    // firstName, lastName, email and telephone are written without a B_2.c_2 check, so these keys
    // always appear in this order.
    writer.t1("firstName")
    b_2.a.b(writer, customScalarAdapters, value.firstName)
    writer.t1("lastName")
    b_2.a.b(writer, customScalarAdapters, value.lastName)
    writer.t1("email")
    b_2.a.b(writer, customScalarAdapters, value.email)
    writer.t1("telephone")
    b_2.a.b(writer, customScalarAdapters, value.telephone)
    // From here on, a field is written only when it is a B_2.c_2.
    if (value.phoneTelephone is B_2.c_2) {
      writer.t1("phoneTelephone")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.phoneTelephone)
    }
    if (value.prefixTelephone is B_2.c_2) {
      writer.t1("prefixTelephone")
      b_2.e(b_2.i).d(writer, customScalarAdapters, value.prefixTelephone)
    }
    if (value.birthday is B_2.c_2) {
      writer.t1("birthday")
      // birthday is written through b_2.m, unlike the b_2.i used for the other optional text
      // fields here.
      b_2.e(b_2.m).d(writer, customScalarAdapters, value.birthday)
    }
    if (value.isStudent is B_2.c_2) {
      writer.t1("isStudent")
      b_2.e(b_2.l).d(writer, customScalarAdapters, value.isStudent)
    }
    if (value.schoolId is B_2.c_2) {
      writer.t1("schoolId")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.schoolId)
    }
    if (value.graduationYear is B_2.c_2) {
      writer.t1("graduationYear")
      b_2.e(b_2.k).d(writer, customScalarAdapters, value.graduationYear)
    }
  }
}
