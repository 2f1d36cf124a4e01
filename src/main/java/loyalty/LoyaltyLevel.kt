/*
 * Groups LoyaltyRedeemable items under a points level; unlocked defaults to false unless a caller
 * sets it.
 */
package loyalty

data class LoyaltyLevel(
        val id: String,
        val title: String,
        val points: Int,
        val items: List<LoyaltyRedeemable>,
        val unlocked: Boolean = false,
        val subTitle: String = "")
