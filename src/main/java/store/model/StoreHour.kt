/*
 * Pairs a date string with its Day entries and an optional message.
 */
package store.model

import app.checkout.Day

data class StoreHour(
    val date: String,
    val hours: List<Day>,
    val message: String?
)
