/*
 * Holds nullable points and a qrCode string; steps defaults to an empty list when omitted.
 */
package loyalty

data class LoyaltyProfile(
        val points: Int?,
        val qrCode: String,
        val steps: List<Int> = emptyList())
