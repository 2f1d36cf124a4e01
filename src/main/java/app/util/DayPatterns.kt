/*
 * Picks a SimpleDateFormat pattern whose quoted suffix gives the day of the month its English
 * ordinal.
 */
package app.util

import java.util.Calendar
import java.util.Date

fun ordinalDayPattern(date: Date): String {
    val calendar = Calendar.getInstance().apply { this.time = date }
    val day = calendar[Calendar.DAY_OF_MONTH]
    return when {
        // Days 11 to 18 are checked first, so 11, 12 and 13 get "th" rather than "st", "nd" or
        // "rd".
        day in 11..18 -> "EEEE, MMM d'th'"
        day % 10 == 1 -> "EEEE, MMM d'st'"
        day % 10 == 2 -> "EEEE, MMM d'nd'"
        day % 10 == 3 -> "EEEE, MMM d'rd'"
        else -> "EEEE, MMM d'th'"
    }
}
