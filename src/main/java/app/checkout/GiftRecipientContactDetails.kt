/*
 * Optional gift recipient name, phone, email and message, all defaulting to null.
 */
package app.checkout

data class GiftRecipientContactDetails(
	val id: String? = null,
	val firstName: String? = null,
	val lastName: String? = null,
	val phone: String? = null,
	val message: String? = null,
	val email: String? = null
)
