/*
 * Provides one helper that turns a missing Double into 0.0.
 */
package app.util

object NumberUtils {
    fun orZero(value: Double?): Double = value ?: 0.0
}
