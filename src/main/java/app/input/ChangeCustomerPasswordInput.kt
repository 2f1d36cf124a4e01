package app.input

import com.apollographql.apollo.api.Optional

/**
 * Change password for customer
 */
data class ChangeCustomerPasswordInput(
  val currentPassword: Optional<String?>,
  val newPassword: Optional<String?>,
  val confirmPassword: Optional<String?>
)
