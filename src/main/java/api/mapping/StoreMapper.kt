/*
 * Turns one day of store hours from the query into a store day schedule.
 */
package api.mapping

import app.graphql.StoreHoursQuery
import app.store.StoreDaySchedule

/**
 * Stateless; each call maps one day.
 */
object StoreMapper {
    /** Null slots are dropped; the date scalar is kept as its text. */
    fun convert(storeHour: StoreHoursQuery.StoreHour): StoreDaySchedule =
        StoreDaySchedule(
            date = storeHour.date.toString(),
            hours = storeHour.hours.orEmpty().filterNotNull(),
            message = storeHour.message,
        )
}
