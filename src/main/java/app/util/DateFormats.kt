/*
 * Date helpers that format with a pattern or as an ISO day and check for today or yesterday. An
 * object forwards the two formatters.
 */
package app.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatWithPattern(pattern: String): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.isToday() = DateUtils.isToday(time)

/**
 * Shifts the time one day later and asks whether that falls today, which means this date was
 * yesterday.
 */
fun Date.isYesterday() = DateUtils.isToday(time - DateUtils.DAY_IN_MILLIS)

fun Date.formatIsoDate(): String {
    // Locale.US keeps the digits ASCII whatever the device locale is.
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(this)
}

/** The same helpers for callers that name them through `DateFormats`. */
object DateFormats {
    fun formatWithPattern(date: Date, pattern: String) = date.formatWithPattern(pattern)
    fun formatIsoDate(date: Date) = date.formatIsoDate()
}
