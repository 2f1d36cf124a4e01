/*
 * Runs the location and store search queries through the lazy Apollo client inside apiCall and
 * maps Success data to app models. Arguments become Apollo Optional values: present always sends
 * the field, while presentIfNotNull leaves a null field out of the request. An Error is returned
 * as it came.
 */
package app.repository

import api.mapping.toLocationSearch
import api.mapping.toStoreSearch
import app.checkout.LocationSearch
import app.graphql.LocationSearchQuery
import app.graphql.StoreSearchQuery
import app.query.BaseApiService
import app.query.LazyApolloClient
import app.result.ApiResult
import com.apollographql.apollo.api.Optional
import store.model.StoreSearch

class SearchRepositoryImpl(
    private val apolloClient: LazyApolloClient,
) : BaseApiService(), SearchRepository {

    /** An empty placeId is left out; null entries in the answer are skipped. */
    override suspend fun searchLocations(
        lat: Double,
        lng: Double,
        query: String,
        placeId: String,
        fullyQualified: Boolean,
        isDelivery: Boolean,
    ): ApiResult<List<LocationSearch>> {
        val result = apiCall {
            // lat, lng, fullyQualified and isDelivery use Optional.present, so they are sent even
            // when false. isDelivery goes out under the name showDorms, and query is passed as the
            // required address.
            apolloClient.get().query(
                LocationSearchQuery(
                    lat = Optional.present(lat),
                    lng = Optional.present(lng),
                    address = query,
                    filter = Optional.presentIfNotNull(placeId.ifEmpty { null }),
                    fullyQualified = Optional.present(fullyQualified),
                    showDorms = Optional.present(isDelivery),
                )
            )
        }
        // When the response has no locationSearch list, the result is a Success with an empty
        // list, not an Error.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(
                result.data.locationSearch.orEmpty().mapNotNull { it?.toLocationSearch() }
            )
            is ApiResult.Error -> result
        }
    }

    /**
     * An override cannot declare its own defaults, so customAddress = null comes from
     * SearchRepository.
     */
    override suspend fun searchStores(
        lat: Double?,
        lng: Double?,
        externalId: String?,
        orderType: Int?,
        customAddress: String?,
    ): ApiResult<StoreSearch> {
        val result = apiCall {
            // orderType is sent as a string: 2 becomes "2", and null leaves orderTypeId out. Any
            // null lat, lng, externalId or customAddress is also omitted.
            apolloClient.get().query(
                StoreSearchQuery(
                    lat = Optional.presentIfNotNull(lat),
                    lng = Optional.presentIfNotNull(lng),
                    externalId = Optional.presentIfNotNull(externalId),
                    orderTypeId = Optional.presentIfNotNull(orderType?.toString()),
                    customAddress = Optional.presentIfNotNull(customAddress),
                )
            )
        }
        // The whole storeSearch object is mapped with one toStoreSearch call, with no null
        // filtering at this level.
        return when (result) {
            is ApiResult.Success -> ApiResult.Success(result.data.storeSearch.toStoreSearch())
            is ApiResult.Error -> result
        }
    }
}
