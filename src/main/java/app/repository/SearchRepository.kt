/*
 * Location and store lookups for the store finder. One call returns address suggestions around a
 * point, the other returns stores near a point or a chosen place, and both are wrapped in
 * ApiResult.
 */
package app.repository

import app.checkout.LocationSearch
import app.result.ApiResult
import store.model.StoreSearch

/**
 * The default values let searchLocations callers pass only the point and the query. Every
 * searchStores input is nullable, and any of them can be left unset.
 */
interface SearchRepository {
    /**
     * Addresses matching [query] near a point (LocationSearchQuery). [placeId] narrows the search to
     * a chosen place; [isDelivery] also lists dorms.
     */
    suspend fun searchLocations(
        lat: Double,
        lng: Double,
        query: String,
        placeId: String = "",
        fullyQualified: Boolean = false,
        isDelivery: Boolean = false,
    ): ApiResult<List<LocationSearch>>

    /** Stores near a point or an address's external id, for an order type (StoreSearchQuery). */
    suspend fun searchStores(
        lat: Double?,
        lng: Double?,
        externalId: String?,
        orderType: Int?,
        customAddress: String? = null,
    ): ApiResult<StoreSearch>
}
