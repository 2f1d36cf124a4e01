package app.util2

object QuantityUtils {
    fun orZero(value: Int?): Int = value ?: 0

    /** AccountUiState.formattedSubscriptions: the subscription id as the sign-up mutation takes it. */
    fun format(value: String): Int = value.toInt()

    /** PunchhRewards: the profile's points, none counting as zero. */
    fun sumPoints(points: Int?): Int = points ?: 0
}

/** Zero for a missing count (EzdineRewards). */
fun Int?.toIntOrZero(): Int = this ?: 0
