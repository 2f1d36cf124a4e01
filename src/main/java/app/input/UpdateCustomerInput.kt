package app.input

import M2.B_2

/**
 * The four name and contact fields are required, while the other fields are wrapped in B_2 and
 * default to B_2.a_2.b when left out.
 */
data class UpdateCustomerInput(
  val firstName: String,
  val lastName: String,
  val email: String,
  val telephone: String,
  val phoneTelephone: B_2<String?> = B_2.a_2.b,
  val prefixTelephone: B_2<String?> = B_2.a_2.b,
  val birthday: B_2<DateTime?> = B_2.a_2.b,
  val isStudent: B_2<Boolean?> = B_2.a_2.b,
  val schoolId: B_2<Double?> = B_2.a_2.b,
  val graduationYear: B_2<String?> = B_2.a_2.b
)
