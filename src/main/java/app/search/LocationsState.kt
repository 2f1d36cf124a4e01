package app.search

import app.checkout.AddressDetails

/**
 * Lists the states of the locations screen: several empty and loading variants, a list of
 * locations, or a list of stores with an optional address detail.
 */
sealed class LocationsState {

    data object Empty : LocationsState()

    data object EmptyLocations : LocationsState()

    data object EmptyStores : LocationsState()

    data object Loading : LocationsState()

    data class Locations(
        val locations: List<LocationEntity>
    ) : LocationsState()

    data object ScreenLoading : LocationsState()

    data class Stores(
        val stores: List<StoreEntity>,
        val addressDetail: AddressDetails?
    ) : LocationsState()
}
