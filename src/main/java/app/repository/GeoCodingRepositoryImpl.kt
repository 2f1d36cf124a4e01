/*
 * Turns a latitude and longitude into one address string using the first result from the geocoding
 * service.
 */
package app.repository

import app.result.ApiResult
import app.query.GeocodingService

class GeoCodingRepositoryImpl(
    private val geoCodingRemoteDataSource: GeocodingService,
) : GeoCodingRepository {
    override suspend fun reverseGeocode(lat: Double, lng: Double): ApiResult<String> {
        val response = geoCodingRemoteDataSource.reverseGeocode(lat, lng)
        return when (response) {
            is ApiResult.Success -> {
                // No results or a null address both give a success holding an empty string, not an
                // error.
                val address = response.data.results.firstOrNull()?.formatted_address
                ApiResult.Success(address ?: "")
            }
            is ApiResult.Error -> ApiResult.Error(
                reason = response.reason,
                message = response.message,
            )
        }
    }
}
