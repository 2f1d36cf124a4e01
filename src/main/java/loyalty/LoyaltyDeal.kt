/*
 * Pairs a Product with its points cost and display texts; amount and expiredAt may be null.
 */
package loyalty

import app.product.Product

data class LoyaltyDeal(
        val id: String,
        val type: String,
        val points: Int,
        val amount: Double?,
        val product: Product,
        val title: String,
        val description: String,
        val expiredAt: Int?)
