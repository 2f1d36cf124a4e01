/*
 * Int helpers where a missing count or point total reads as zero. format parses an id string and
 * throws NumberFormatException when it is not a plain integer.
 */
package app.util2

object QuantityUtils {
    fun orZero(value: Int?): Int = value ?: 0

    /** AccountUiState.formattedSubscriptions: the subscription id as the sign-up mutation takes it. */
    fun format(value: String): Int = value.toInt()

    /** PunchhRewards: the profile's points, none counting as zero. */
    fun sumPoints(points: Int?): Int = points ?: 0

    /** The product screens: how many units a preset's option quantity stands for (one per unit). */
    fun unitCount(quantity: Int): Int = quantity
}

/** Zero for a missing count (EzdineRewards). */
fun Int?.toIntOrZero(): Int = this ?: 0
