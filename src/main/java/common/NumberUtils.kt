package common

/** Null counts as 0. */
fun Int?.orZero(): Int = this ?: 0
