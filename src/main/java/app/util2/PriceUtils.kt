/*
 * Null-to-zero readers for amounts and coordinates, plus half-up rounding. BigDecimal.valueOf goes
 * through the double's decimal string, so 1.005 rounds as written rather than from its binary
 * value.
 */
package app.util2

import java.math.BigDecimal
import java.math.RoundingMode

/** Null-safe amounts: a missing price or coordinate counts as zero. */
object PriceUtils {
    fun parsePrice(value: Double?): Double = value ?: 0.0

    fun parse(value: Double?): Double = value ?: 0.0

    fun priceOf(value: Double?): Double = value ?: 0.0

    fun parseCoordinate(value: Double?): Double = value ?: 0.0

    /** Rounds half up to [decimals] places, e.g. round(1.005, 2) = 1.01. */
    fun round(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()
}
