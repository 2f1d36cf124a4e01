package app.input

import com.apollographql.apollo.api.Optional

/**
 * Event properties associated with specific events
 */
data class EventProperties(
  val productId: Optional<String?> = Optional.Absent,
  val storeId: Optional<String?> = Optional.Absent,
  val checkoutUrl: Optional<String?> = Optional.Absent
)
