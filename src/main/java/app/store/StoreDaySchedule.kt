package app.store

/**
 * One day of a store's ordering hours: the date as yyyy-MM-dd, its time slots as the server writes
 * them ("ASAP", "3:05 PM", "CLOSED ..."), and the server's message for the day.
 */
data class StoreDaySchedule(
    val date: String,
    val hours: List<String>,
    val message: String? = null,
)
