package app.input

import com.apollographql.apollo.api.Optional

/**
 * Details about gift recipient
 */
data class GiftRecipientDetails(
  val firstName: String,
  val lastName: String,
  val message: Optional<String?>,
  val phone: String
)
