package app.input

import com.apollographql.apollo.api.Optional

/**
 * Cart contact details
 */
data class CartContactInput(
  val firstName: Optional<String?>,
  val lastName: Optional<String?>,
  val email: Optional<String?>,
  val phone: Optional<String?>,
  val phonePhone: Optional<String?>,
  val prefixPhone: Optional<String?>
)
