/*
 * Holds a searched location: street address and coordinates, plus an optional id, external id,
 * store, postal code and address details.
 */
package app.checkout

import app.store.Store

data class LocationSearch(
    val id: String? = null,
    val address1: String,
    val lat: Double,
    val lng: Double,
    val externalId: String? = null,
    val store: Store? = null,
    val postalCodeValue: String? = null,
    val addressDetails: AddressDetails? = null
    )
