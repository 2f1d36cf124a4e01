/*
 * Tries three date patterns in order and returns the first successful parse, or null when none
 * match.
 */
package app.util2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun Any.parseDate(): Date? {
    // A non-String receiver becomes an empty string below, which every pattern rejects, so the
    // result is null.
    val source = (this as? String)
    val formatDate = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd"
    )
    for (format in formatDate) {
        try {
            return SimpleDateFormat(format, Locale.getDefault()).apply {
                // Only the pattern with a literal Z is read as UTC; the others use the default
                // zone.
                if (format.endsWith("'Z'")) timeZone = TimeZone.getTimeZone("UTC")
            }.parse(source ?: "")
        } catch (e: ParseException) {
            // try the next format
        }
    }
    return null
}
