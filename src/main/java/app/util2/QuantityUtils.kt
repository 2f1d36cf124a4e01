package app.util2

object QuantityUtils {
    fun orZero(value: Int?): Int = value ?: 0
}
