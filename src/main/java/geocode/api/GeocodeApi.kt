/*
 * Declares a Retrofit reverse-geocoding call that sends an API key and coordinates as query
 * parameters to geocode/json.
 */
package geocode.api

import com.syvanix.data.remote.api.contract.AddressFromLatLngResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocodeApi {
    @GET("geocode/json")
    suspend fun geocode(
        @Query("key") googleMapApiKey: String, @Query("latlng") latlng: String?,
    ): Response<AddressFromLatLngResponse>
}
