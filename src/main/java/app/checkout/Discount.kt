/*
 * Pairs checkout totals with cart discount totals; equality and hash follow both lists' contents
 * in order, so the same items reordered compare unequal.
 */
package app.checkout

class Discount(val totals: List<CheckoutTotal>, val discounts: List<app.cart2.CartTotal>) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Discount) return false

		if (totals != other.totals) return false
		if (discounts != other.discounts) return false

		return true
	}

	override fun hashCode(): Int {
		var result = totals.hashCode()
		result = 31 * result + discounts.hashCode()
		return result
	}

	override fun toString(): String {
		return "Discount(totals=$totals, discounts=$discounts)"
	}

}
