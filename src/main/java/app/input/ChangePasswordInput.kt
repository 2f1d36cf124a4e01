package app.input

import com.apollographql.apollo.api.Optional

/**
 * Set a new password using a key
 */
data class ChangePasswordInput(
  val key: Optional<String?>,
  val newPassword: Optional<String?>,
  val confirmPassword: Optional<String?>
)
