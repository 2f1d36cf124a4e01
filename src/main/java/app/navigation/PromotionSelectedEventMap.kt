/*
 * Builds analytics parameters for a redeemable each time it is invoked. The map holds the
 * product's name and id, plus its price and product count converted with toString.
 */
package app.navigation

import loyalty.LoyaltyRedeemable

class PromotionSelectedEventMap(
    private val promotion: LoyaltyRedeemable
) : () -> Map<String, String> {

    override fun invoke(): Map<String, String> = mapOf(
        "promotion_name" to promotion.product.name,
        "promotion_id" to promotion.product.id,
        "redeem_price" to promotion.product.price.toString(),
        "redeem_qty" to promotion.product.productCount.toString()
    )
}
