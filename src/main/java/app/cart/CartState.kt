/*
 * Models the cart screen as loading, empty, or loaded with an order and an optional checkout user
 * model. The loaded state decides whether complement products show, and builds a checkout summary
 * of the grand total plus a breakdown of positive charges followed by order discounts.
 */
package app.cart

import app.checkout.CartItemModel
import app.checkout.CheckoutTotal
import app.checkout.DeliveryType
import app.order2.Order

sealed class CartState {
    data object Loading : CartState()

    data class Success(
        val order: Order,
        val user: CartItemModel?,
    ) : CartState() {

        /**
         * A null user counts as non-shipping, so upsell products alone show the complement section.
         */
        val isComplementVisible: Boolean =
            user?.deliveryType != DeliveryType.SHIPPING && order.upsellProducts.isNotEmpty()

        /**
         * Returns null when the order has no items or no total title contains "Total". For
         * example, totals Subtotal 10, Tax 1, Service Fee 2 and Total 13 give the pair (Total 13,
         * [Taxes & Fees 1]).
         */
        fun buildSummary(): Pair<CheckoutTotal, List<CheckoutTotal>>? {
            var serviceFee: CheckoutTotal? = null
            var totalAmount: CheckoutTotal? = null
            if (order.items.isEmpty()) return null
            val breakdown: MutableList<CheckoutTotal> = mutableListOf()
            // totals shown in the breakdown: no coupons, totals, service fee or non-positive values
            val filteredTotals: MutableList<CheckoutTotal> = mutableListOf()

            for (totalItem in order.totals) {
                val isOrderDiscounts =
                    totalItem.title.contains("Coupons", ignoreCase = true)
                val isTotal =
                    totalItem.title.contains("Total", ignoreCase = true)
                val hasValue = totalItem.value > 0

                // Matching ignores case and any position, so "Subtotal" also counts; the last
                // matching entry wins.
                if (isTotal) totalAmount = totalItem

                // The service fee never enters the breakdown; it only decides how tax lines are
                // labelled.
                if (totalItem.title.contains("Service Fee", ignoreCase = true)) {
                    serviceFee = totalItem

                    continue
                }

                if (isOrderDiscounts || isTotal || !hasValue) continue

                filteredTotals += totalItem
            }
            // add tax
            for (item in filteredTotals) {
                // With a service fee present, a tax line is renamed but keeps only the tax amount.
                if (item.title.contains("Tax", ignoreCase = true) && serviceFee != null) {
                    breakdown.add(element = CheckoutTotal(
                        title = "Taxes & Fees",
                        value = item.value,
                    ))
                    continue
                }
                breakdown.add(element = CheckoutTotal(
                    title = item.title,
                    value = item.value,
                ))
            }
            //add discounts
            for (item in order.discounts) {
                // Discounts are added after all charges with no filtering, so zero values stay.
                breakdown.add(element = CheckoutTotal(
                    title = item.title,
                    value = item.value,
                ))
            }
            return if (totalAmount == null) {
                null
            } else Pair(
                first = CheckoutTotal(
                    title = totalAmount.title,
                    value = totalAmount.value,
                ), second = breakdown
            )
        }
    }

    data object Empty : CartState()
}
