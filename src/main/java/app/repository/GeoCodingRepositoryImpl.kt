package app.repository

import app.common.ApiResult
import app.query.GeocodingService

class GeoCodingRepositoryImpl(
    private val geoCodingRemoteDataSource: GeocodingService,
) : GeoCodingRepository {
    override suspend fun getAddressFromLatLng(lat: Double, lng: Double): ApiResult<String> {
        val response = geoCodingRemoteDataSource.reverseGeocode(lat, lng)
        return when (response) {
            is ApiResult.Success -> {
                // Only the first result is used. With no results, or no formatted address, the
                // success value is an empty string, not an error.
                val address = response.data.results.firstOrNull()?.formattedAddress
                ApiResult.Success(address ?: "")
            }
            is ApiResult.Error -> ApiResult.Error(
                code = response.code,
                message = response.message,
            )
        }
    }
}
