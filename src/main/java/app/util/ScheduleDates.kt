package app.util

import app.store.StoreDaySchedule
import app.strings.isValid
import app.strings.parse
import design.components.DropdownMenuItemState
import java.util.Calendar
import java.util.Date

/**
 * Builds a list of day options starting from today for the next 6 months.
 * Today is labeled "Today", tomorrow is labeled "Tomorrow", and every
 * remaining day uses the ordinal pattern from [ordinalDayPattern].
 */
fun buildDayOptions(): List<DropdownMenuItemState> {
    val items = mutableListOf<DropdownMenuItemState>()
    val calendar = Calendar.getInstance()
    val endDate = Calendar.getInstance().apply {
        add(Calendar.MONTH, 6)
    }
    var index = 0
    // Stops before the same date six months ahead, so that end day is excluded; one item per day.
    while (calendar.time.before(endDate.time)) {
        val date = calendar.time
        val pattern = ordinalDayPattern(date)
        val title = when (index) {
            // The regex swaps the weekday word before the comma, e.g. "Monday, Mar 4th" becomes
            // "Today , Mar 4th".
            0 -> date.formatWithPattern(pattern).replace("\\w+,".toRegex(), "Today ,")
            1 -> date.formatWithPattern(pattern).replace("\\w+,".toRegex(), "Tomorrow,")
            else -> date.formatWithPattern(pattern)
        }
        // Only the first entry, today, starts selected; the id is the ISO day used for lookups.
        items += DropdownMenuItemState(
            title = title,
            id = date.formatWithPattern("yyyy-MM-dd"),
            isSelected = index == 0,
        )
        // Advancing by DAY_OF_MONTH rolls over month and year ends, so the loop visits every
        // calendar day.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        index++
    }
    return items
}

fun formatOrderTime(time: String): String {
    // Input not matching the full timestamp pattern is returned as given rather than reformatted.
    return if (!time.isValid(pattern = "yyyy-MM-dd HH:mm:ss")) {
        time
    } else {
        val date = time.parse("yyyy-MM-dd HH:mm:ss")
        when {
            date.isToday() -> {
                date.formatWithPattern("'Today -' h:mm a")
            }

            date.isYesterday() -> {
                // A date one day before today gets the "Tomorrow" label here.
                date.formatWithPattern("'Tomorrow -' h:mm a")
            }

            else -> {
                // Older or future dates get a weekday, ordinal day and time, e.g. "Friday , the
                // 21st - 3:05 PM".
                val pattern = dayOrdinalPattern(date)
                date.formatWithPattern(pattern)
            }

        }
    }
}

fun buildTimeSlots(storeDatesWithHours: List<StoreDaySchedule>): List<DropdownMenuItemState> {

    return try {
        // Entries are flattened in day then hour order; only the first hour of the first day
        // starts selected.
        val items = storeDatesWithHours.flatMapIndexed { dayIndex, storeDate ->
            val formattedDate = storeDate.date.parse("yyyy-MM-dd").formatWithPattern("EEE")
            storeDate.hours.mapIndexedNotNull { hourIndex, hour ->
                if (hour.startsWith("CLOSED", true)) {
                    // A closed hour is left out, so the other days still offer their slots.
                    return@mapIndexedNotNull null
                }
                if (hour == "ASAP") {
                    DropdownMenuItemState(
                        title = "$formattedDate , $hour",
                        id = "Today - ASAP",
                        isSelected = dayIndex == 0 && hourIndex == 0,
                    )
                } else {
                    // Hours are read as 12-hour clock text and the id is rewritten as a 24-hour
                    // timestamp.
                    DropdownMenuItemState(
                        title = "$formattedDate , $hour",
                        id = "${storeDate.date} $hour".parse("yyyy-MM-dd hh:mm a")
                            .formatWithPattern(pattern = "yyyy-MM-dd HH:mm:ss"),
                        isSelected = dayIndex == 0 && hourIndex == 0,
                    )
                }
            }
        }
        items.toList()
    } catch (e: Exception) {
        // Any parse failure yields no slots at all instead of a partial list.
        emptyList()
    }
}

private fun dayOrdinalPattern(date: Date): String {
    val calendar = Calendar.getInstance().apply { this.time = date }
    val day = calendar[Calendar.DAY_OF_MONTH]
    return when {
        // Days 11 to 18 take "th" ahead of the last-digit rules, so 11 and 12 avoid "st" and "nd".
        day in 11..18 -> "EEEE ', the' d'th' '-' h:mm a"
        day % 10 == 1 -> "EEEE ', the' d'st' '-' h:mm a"
        day % 10 == 2 -> "EEEE ', the' d'nd' '-' h:mm a"
        day % 10 == 3 -> "EEEE ', the' d'rd' '-' h:mm a"
        else -> "EEEE ', the' d'th' '-' h:mm a"
    }
}

/** The schedule helpers for callers that name them through `ScheduleDates`. */
object ScheduleDates {
    fun buildDayOptions() = app.util.buildDayOptions()
    fun buildTimeSlots(storeDatesWithHours: List<StoreDaySchedule>) = app.util.buildTimeSlots(storeDatesWithHours)
}

/**
 * A dropdown entry under the names the schedule builders use: the title is shown, the id (the day
 * as yyyy-MM-dd, the slot as yyyy-MM-dd HH:mm:ss or "Today - ASAP") is both its value and its
 * description.
 */
internal fun DropdownMenuItemState(title: String, id: String, isSelected: Boolean) =
    design.components.DropdownMenuItemState(label = title, value = id, isSelected = isSelected, description = id)
