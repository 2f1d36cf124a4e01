package app.input

import com.apollographql.apollo.api.Optional

/**
 * Login input
 */
data class CustomerLoginInput(
  val username: Optional<String?> = Optional.Absent,
  val password: Optional<String?> = Optional.Absent,
  val phoneNumber: Optional<PhoneNumber?> = Optional.Absent,
  val facebookId: Optional<String?> = Optional.Absent,
  val gRepcaptchaResponse: Optional<String?> = Optional.Absent
)
