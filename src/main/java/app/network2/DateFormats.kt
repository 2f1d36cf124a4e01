/*
 * Formats a date with a pattern in the default locale, using a new formatter each call.
 */
package app.network2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.format2(pattern: String): String {
    val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return dateFormat.format(this)
}
