/*
 * Holds a member's loyalty totals as plain values; only referralCode may be null.
 */
package loyalty

data class Loyalty(
        val id: Int,
        val points: Int,
        val rewards: String,
        val pointsUntilNextReward: Int,
        val nextReward: Int,
        val referralCode: String?)
