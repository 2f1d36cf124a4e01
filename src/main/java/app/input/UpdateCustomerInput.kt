package app.input

import com.apollographql.apollo.api.Optional

/**
 * The four name and contact fields are required, while the other fields are wrapped in Optional and
 * default to Optional.Absent when left out.
 */
data class UpdateCustomerInput(
  val firstName: String,
  val lastName: String,
  val email: String,
  val telephone: String,
  val phoneTelephone: Optional<String?> = Optional.Absent,
  val prefixTelephone: Optional<String?> = Optional.Absent,
  val birthday: Optional<Any?> = Optional.Absent,
  val isStudent: Optional<Boolean?> = Optional.Absent,
  val schoolId: Optional<Int?> = Optional.Absent,
  val graduationYear: Optional<Int?> = Optional.Absent
)
