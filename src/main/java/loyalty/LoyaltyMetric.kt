/*
 * Holds one labelled metric, with its value kept as text rather than a number.
 */
package loyalty

data class LoyaltyMetric(
        val type: String,
        val title: String,
        val value: String)
