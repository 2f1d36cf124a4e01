/*
 * Null-to-default helpers: a missing Int, Double or Boolean becomes 0, 0.0 or false.
 */
package app.extensions

fun Int?.orZero(): Int = this ?: 0

fun Boolean?.toBoolean(): Boolean = this == true

/** A missing amount counts as zero. */
fun Double?.value(): Double = this ?: 0.0

fun Double?.toPrice(): Double = this ?: 0.0

fun Int?.toQuantity(): Int = this ?: 0
