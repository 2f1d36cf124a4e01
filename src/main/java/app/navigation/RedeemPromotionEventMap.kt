package app.navigation

import loyalty.LoyaltyDeal

/**
 * Uses the same four analytics keys as the redeemable map, filled from a loyalty deal's product,
 * with price and count turned into strings on each call.
 */
class RedeemPromotionEventMap(private val deal: LoyaltyDeal) : () -> Map<String, String> {
    override fun invoke(): Map<String, String> = mapOf(
        "promotion_name" to deal.product.name,
        "promotion_id" to deal.product.id,
        "redeem_price" to deal.product.price.toString(),
        "redeem_qty" to deal.product.productCount.toString()
    )
}
