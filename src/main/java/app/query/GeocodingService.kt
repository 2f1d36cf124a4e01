/*
 * Wraps one Geocoding REST call so that even a thrown exception comes back as an ApiResult.
 */
package app.query

import app.network2.toResult
import app.result.ApiResult
import com.syvanix.data.remote.api.contract.AddressFromLatLngResponse
import geocode.api.GeocodeApi

/**
 * Reverse geocoding over the Geocoding REST API ([GeocodeApi], built by NetworkModule). The API key
 * is the caller's: whoever builds the service passes it (the app's DI binding, or a test).
 */
class GeocodingService(
    private val geocodeApi: GeocodeApi,
    private val apiKey: String,
) {
    /** The addresses at a point, sent as "lat,lng"; a failed or empty response is an Error. */
    suspend fun reverseGeocode(lat: Double, lng: Double): ApiResult<AddressFromLatLngResponse> =
        try {
            // String templates use Kotlin's toString, e.g. 40.7 and -74.0 give "40.7,-74.0".
            geocodeApi.geocode(apiKey, "$lat,$lng").toResult()
        } catch (e: Exception) {
            // A null message becomes an empty string; the exception is kept as throwable.
            ApiResult.Error(message = e.message.orEmpty(), throwable = e)
        }
}
