/*
 * Provides null-to-zero for Int, and date parsing with a new formatter in the device's default
 * locale on every call.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun orZero(value: Int?): Int = value ?: 0

/** Parses [text] with [pattern]; null when it does not parse. */
fun parse(text: String, pattern: String): Date? =
    try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(text)
    } catch (e: java.text.ParseException) {
        null
    }
