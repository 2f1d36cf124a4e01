/*
 * Null-safe Boolean readers in function, property and object form; each one returns true only for
 * a non-null true.
 */
package app.util2

/** Null counts as false. */
fun Boolean?.isTrue(): Boolean = this == true

/** The same check as a property, for callers that read it so. */
@get:JvmName("isTrueValue")
val Boolean?.isTrue: Boolean get() = this == true

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * The JvmName gives each property getter a JVM name distinct from the function with the same name.
 */
@get:JvmName("orFalseValue")
val Boolean?.orFalse: Boolean get() = this ?: false

/** The same helpers for callers that name them through `BooleanUtils`: null counts as false. */
object BooleanUtils {
    fun isTrue(value: Boolean?): Boolean = value == true
    fun toBoolean(value: Boolean?): Boolean = value == true
    fun parseBoolean(value: Boolean?): Boolean = value == true
}
