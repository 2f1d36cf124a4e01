/*
 * Parameters for creating a cart; coordinates default to 0.0 when absent.
 */
package app.checkout

data class CreateCartInput(
	val storeId: String,
	val orderTypeId: Int,
	val shippingMethod: String,
	val address: AddressDetails? = null,
	val lat: Double = 0.0,
	val lng: Double = 0.0
)
