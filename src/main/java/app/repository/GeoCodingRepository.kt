/*
 * Reverse geocoding turns a latitude and longitude into one address string, wrapped in ApiResult.
 */
package app.repository

import app.result.ApiResult

interface GeoCodingRepository {
    /** The formatted address at a point, or "" when the API finds none. */
    suspend fun reverseGeocode(lat: Double, lng: Double): ApiResult<String>
}
