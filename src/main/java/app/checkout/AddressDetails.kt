/*
 * Address lines, coordinates, region fields and a dorm id, all nullable and defaulting to null.
 */
package app.checkout

data class AddressDetails(
	val id: String? = null,
	val address1: String? = null,
	val address2: String? = null,
	val lat: Double? = null,
	val lng: Double? = null,
	val state: String? = null,
	val city: String? = null,
	val country: String? = null,
	val postcode: String? = null,
	val dormId: Int? = null,
)
