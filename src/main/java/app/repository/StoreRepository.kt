/*
 * Store opening hours for the store of a given order, returned as one StoreDaySchedule per day.
 */
package app.repository

import app.result.ApiResult
import app.store.StoreDaySchedule

interface StoreRepository {
    /** The store's hours for the order's store from [date] (yyyy-MM-dd) on (StoreHoursQuery). */
    suspend fun getStoreHours(orderCode: String, date: String): ApiResult<List<StoreDaySchedule>>
}
