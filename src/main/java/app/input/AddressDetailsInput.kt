package app.input

import com.apollographql.apollo.api.Optional

/**
 * Address details
 */
data class AddressDetailsInput(
  val address1: Optional<String?> = Optional.Absent,
  val house: Optional<String?> = Optional.Absent,
  val street: Optional<String?> = Optional.Absent,
  val city: Optional<String?> = Optional.Absent,
  val state: Optional<String?> = Optional.Absent,
  val country: Optional<String?> = Optional.Absent,
  val countryId: Optional<Int?> = Optional.Absent,
  val postcode: Optional<String?> = Optional.Absent,
  val lat: Optional<Double?> = Optional.Absent,
  val lng: Optional<Double?> = Optional.Absent,
  val dormId: Optional<Int?> = Optional.Absent,
  val address2: Optional<String?> = Optional.Absent
)
