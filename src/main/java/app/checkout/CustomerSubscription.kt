package app.checkout

/**
 * Represents the users preference for a specific subscription.
 *
 * @property name The subscription name.
 * @property checked Whether the subscription is on.
 * @property defaultValue The default value of the subscription.
 */
data class CustomerSubscription(
	val subscriptionId: String,
	val customerIdentifier: String?,
	val name: String,
	val description: String,
	val subscriptionTypeId: Int,
	val altDescription: String?,
	val checked: Boolean,
	val keyField: String,
	val defaultValue: Boolean?,
) {
	/**
	 * Subscriptions [subscriptionTypeId] equals 1.
	 */
	val typeOne: Boolean = subscriptionTypeId == 1

	/**
	 * Subscriptions [subscriptionTypeId] equals 2.
	 */
	val typeTwo: Boolean = subscriptionTypeId == 2

	/**
	 * Does the subscription require an identifier.
	 */
	val needsIdentifier: Boolean = customerIdentifier == null && typeTwo.not()

	/**
	 * Type 1 keyed by "email", or type 3 keyed by "consent".
	 */
	val needsContact: Boolean = (typeOne && keyField == "email") || (subscriptionTypeId == 3 && keyField == "consent")

	/** Sign-up forms offer the subscriptions that need the customer's contact (see needsContact). */
	fun requiresContact(): Boolean = needsContact

	/** The account screen's Join tab lets the customer toggle the same subscriptions. */
	fun requiresInput(): Boolean = needsContact
}
