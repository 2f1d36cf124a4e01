/*
 * Has the same fields as LoyaltyDeal except expiredAt; the data class compares instances by value.
 */
package loyalty

import app.product.Product

data class LoyaltyRedeemable(
        val id: String,
        val type: String,
        val points: Int,
        val amount: Double?,
        val product: Product,
        val title: String,
        val description: String)
