/*
 * Models the store locator as one of four states: searching stores and locations around a store, a
 * store chosen with an optional address, a picked recent address, or a location-only search.
 */
package app.order.ui

import app.checkout.AddressDetails
import app.checkout.LocationSearch
import profile.RecentAddress
import store.model.Store
import store.model.StoreSearch

sealed class StoreLocatorState {
    class Searching(
        val store: Store,
        val storeSearch: StoreSearch,
        val locationSearch: LocationSearch,
    ) : StoreLocatorState()

    class StoreSelected(
        val store: Store,
        val location: AddressDetails?,
    ) : StoreLocatorState()

    class RecentAddressSelected(
        val recentAddress: RecentAddress,
    ) : StoreLocatorState()

    class LocationSearching(
        val locationSearch: LocationSearch,
    ) : StoreLocatorState()
}
