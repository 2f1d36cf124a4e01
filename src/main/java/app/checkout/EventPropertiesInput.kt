/*
 * Wraps an optional checkout URL with value equality; a null URL hashes to 0 and equals another
 * null-URL instance.
 */
package app.checkout

class EventPropertiesInput(val checkoutUrl: String?) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is EventPropertiesInput) return false

		if (checkoutUrl != other.checkoutUrl) return false

		return true
	}

	override fun hashCode(): Int {
		return checkoutUrl?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "EventPropertiesInput(checkoutUrl=$checkoutUrl)"
	}

}
