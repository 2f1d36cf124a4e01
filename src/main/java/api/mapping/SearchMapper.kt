/*
 * Converts location and store search results into checkout and store models. A location search
 * keeps only its store's id, while a store search maps every listed store in full with toStore.
 */
package api.mapping

import app.checkout.AddressDetails
import app.checkout.Day
import app.checkout.LocationSearch
import app.checkout.OperatingHour
import app.graphql.LocationSearchQuery
import app.graphql.StoreSearchQuery
import store.model.Store
import store.model.StoreSearch

/** Missing coordinates become 0.0; the store carries only its id. */
fun LocationSearchQuery.LocationSearch.toLocationSearch(): LocationSearch =
    LocationSearch(
        id = id,
        address1 = address1,
        lat = lat ?: 0.0,
        lng = lng ?: 0.0,
        externalId = externalId,
        store = store?.let { Store(id = it.id) },
        postalCodeValue = postalCodeValue,
        addressDetails = addressDetails?.let {
            // These nested coordinates are copied as given, without the 0.0 default the outer lat
            // and lng get.
            AddressDetails(
                address1 = it.address1,
                lat = it.lat,
                lng = it.lng,
                state = it.state,
                city = it.city,
                country = it.country,
                postcode = it.postcode,
                dormId = it.dormId,
            )
        },
    )

/**
 * Coordinates are copied without defaults; stores is mapped without null checks, so the list and
 * its entries must be non-null.
 */
fun StoreSearchQuery.StoreSearch.toStoreSearch(): StoreSearch =
    StoreSearch(
        lat = lat,
        lng = lng,
        address = address?.let {
            // Carries address2 but no country or dormId, unlike the location search's details.
            AddressDetails(
                address1 = it.address1,
                address2 = it.address2,
                lat = it.lat,
                lng = it.lng,
                state = it.state,
                city = it.city,
                postcode = it.postcode,
            )
        },
        stores = stores.map { it.toStore() },
    )

/**
 * Each opening-hours entry keeps its type and its days as day and hour pairs; a null hours or days
 * list stays null.
 */
fun StoreSearchQuery.Store.toStore(): Store =
    Store(
        id = id,
        name = name,
        address = address,
        distanceToStore = distanceToStore,
        phone = phone,
        storefrontImage = storefrontImage,
        lat = lat,
        lng = lng,
        inDeliveryRange = inDeliveryRange,
        boundary = boundary,
        status = status,
        note = note,
        blurb = blurb,
        isPickupOpen = isPickupOpen,
        isDeliveryOpen = isDeliveryOpen,
        hours = hours?.map { hour ->
            OperatingHour(type = hour.type, days = hour.days?.map { Day(it.day, it.hour) })
        },
    )
