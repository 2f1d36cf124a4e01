/*
 * Search result: the coordinates, optional address details and the matching stores.
 */
package store.model

import app.checkout.AddressDetails

data class StoreSearch(
    val lat: Double,
    val lng: Double,
    val address: AddressDetails?,
    val stores: List<Store>
)
