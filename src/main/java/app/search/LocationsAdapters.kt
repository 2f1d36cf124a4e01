/*
 * Adapters that let the store finder use its own names for models, services, analytics, navigation
 * and resources. Each declaration forwards to an existing type, property, call or resource id,
 * adding no logic.
 */
package app.search

import analytics.AppAnalytics
import androidx.navigation.NavController
import app.checkout.AddressDetails
import app.checkout.CreateCartInput
import app.checkout.LocationSearch
import app.di.DrawableKeys
import app.di.StringKeys
import app.repository.SearchRepository
import com.syvanix.insomnia.R
import store.model.Store

/**
 * A typealias, so LocationEntity and LocationSearch are the same type and values need no
 * conversion.
 */
typealias LocationEntity = LocationSearch
typealias StoreEntity = Store

/**
 * Returns whatever lastLocation() returns, with the same type.
 */
internal fun app.location.LocationService.currentLocation() = lastLocation()

/**
 * Read-only property that forwards to addressDetail.
 */
internal val LocationsState.Stores.addressDetails get() = addressDetail
internal val Store.pickupOpen get() = isPickupOpen

/** The cart input in the store finder's terms. */
internal fun CreateCartInput(
    storeId: String,
    typeId: Int,
    shippingMethods: String,
    addressDetails: AddressDetails?,
    lat: Double,
    lng: Double,
) = CreateCartInput(storeId = storeId, orderTypeId = typeId, shippingMethod = shippingMethods, address = addressDetails, lat = lat, lng = lng)

/** Stores near a place; [deliveryType] is not sent. */
internal suspend fun SearchRepository.searchStores(
    placeLocationLat: Double?,
    placeLocationLng: Double?,
    placeLocationSearch: String?,
    orderType: Int?,
    @Suppress("UNUSED_PARAMETER") deliveryType: Int?,
) = searchStores(lat = placeLocationLat, lng = placeLocationLng, externalId = placeLocationSearch, orderType = orderType)

/**
 * Forwards to logEvent without invoking params, so the map is built only if logEvent calls the
 * lambda.
 */
internal fun AppAnalytics.trackEvent(name: String, params: () -> Map<String, Any?>) = logEvent(name, params)

/** Opens the store finder searching for [searchQuery] (OnSend, the picker's "View on map"). */
fun NavController.navigateToSearch(searchQuery: String) = navigateToLocations(searchQuery)

/**
 * Returns the resource id, not the text; callers resolve it with a Context or stringResource.
 */
internal val StringKeys.locationPermissionMessage get() = R.string.permission_location_denied_message
/**
 * These are the same drawables as PaymentColors.storeMarker and destinationMarker.
 */
internal val DrawableKeys.storeMarker get() = R.drawable.ic_store
internal val DrawableKeys.myLocationMarker get() = R.drawable.ic_home_pin
