package app.util2

object QuantityUtils {
    fun orZero(value: Int?): Int = value ?: 0

    /** AccountUiState.formattedSubscriptions: the subscription id as the sign-up mutation takes it. */
    fun format(value: String): String = value
}
