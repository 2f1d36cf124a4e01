/*
 * Types and adapters for the location picker. The view model keeps a ContentState and a
 * SearchState, and toUiState turns the content into the LocationPickerUiState that the route
 * draws, while SearchUiState carries the field. The many one-line extensions let the view model
 * read checkout, store and profile models through call-style accessors. The functions named after
 * LocationSearch and CreateCartInput build those types from the view model's own parameter names.
 * The CartItemModel.copy overload starts a fresh, empty cart session for a newly chosen store and
 * order type.
 */
package app.ui.locationpicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.TextFieldValue
import app.checkout.AddressDetails
import app.checkout.CartItemModel
import app.checkout.CmsItem
import app.checkout.CreateCartInput
import app.checkout.DeliveryType
import app.checkout.LocationSearch
import app.checkout.SiteSetting
import app.repository.PreferencesRepository
import app.repository.SearchRepository
import app.user.UserData
import app.util2.CartUtils
import design.components.ButtonSize
import profile.RecentAddress
import store.model.Store
import store.model.StoreSearch

/** What CheckoutViewModel shows below the search field. */
sealed interface ContentState {
    /**
     * Initial, Idle and StreetAddressRequired all draw as LocationPickerUiState.Idle, so only the
     * view model can tell them apart.
     */
    data object Initial : ContentState
    data object Idle : ContentState
    data object Loading : ContentState
    data object Empty : ContentState
    /**
     * NoSuggestions draws as NoResults, while Empty keeps a drawn state of its own.
     */
    data object NoSuggestions : ContentState
    data object StreetAddressRequired : ContentState
    /**
     * Places the user can pick from; toUiState draws them as SearchResults with the same list.
     */
    data class Suggestions(val locations: List<LocationSearch>) : ContentState
    /** No store delivers to [locationSearch]: pickup, and shipping when [shipping] is on. */
    data class Results(val shipping: Boolean, val locationSearch: LocationSearch, val shippingInfo: String?) : ContentState
    /**
     * address may be null; toUiState passes it unchanged to the drawn Stores state.
     */
    data class Stores(val stores: List<Store>, val address: AddressDetails?) : ContentState

    /**
     * Kept apart from LocationPickerUiState.Tab, although both enums have the same two constants.
     */
    enum class OrderType { Delivery, Pickup }
}

/** The search field: its text, whether a change should search, and the chosen place (if any). */
data class SearchState(
    val textFieldValue: TextFieldValue = TextFieldValue(),
    val shouldSearch: Boolean = true,
    val locationSearch: LocationSearch? = null,
    val hint: String = "",
) {
    /**
     * Call-style getters for the view model; each returns the property of the same name.
     */
    fun textFieldValue() = textFieldValue
    fun shouldSearch() = shouldSearch
    fun locationSearch() = locationSearch
    /**
     * True once a place has been chosen, independent of the text the field currently shows.
     */
    fun hasLocation() = locationSearch != null
}

/** What LocationPickerRoute draws (CheckoutViewModel.uiState). */
sealed interface LocationPickerUiState {
    data object Loading : LocationPickerUiState
    data object Idle : LocationPickerUiState
    data object NoResults : LocationPickerUiState
    data object Error : LocationPickerUiState
    data object Empty : LocationPickerUiState
    data class SearchResults(val results: List<LocationSearch>) : LocationPickerUiState
    data class Stores(val stores: List<Store>, val addressDetails: AddressDetails?) : LocationPickerUiState
    data class OutOfRange(val location: LocationSearch, val canShip: Boolean) : LocationPickerUiState

    /** The tab labels are the constant names. */
    enum class Tab { Delivery, Pickup }
}

/** The search field as the screen draws it (CheckoutViewModel.searchUiState). */
data class SearchUiState(
    val query: TextFieldValue = TextFieldValue(),
    val placeholder: String = "",
    val location: LocationSearch? = null,
    val isMissingStreetAddress: Boolean = false,
)

/**
 * Results loses its shippingInfo here, because OutOfRange keeps only the place and the shipping
 * flag. For example, Results(shipping = true, place, info) becomes OutOfRange(place, canShip =
 * true).
 */
internal fun ContentState.toUiState(): LocationPickerUiState = when (this) {
    ContentState.Initial, ContentState.Idle, ContentState.StreetAddressRequired -> LocationPickerUiState.Idle
    ContentState.Loading -> LocationPickerUiState.Loading
    ContentState.Empty -> LocationPickerUiState.Empty
    ContentState.NoSuggestions -> LocationPickerUiState.NoResults
    is ContentState.Suggestions -> LocationPickerUiState.SearchResults(locations)
    is ContentState.Results -> LocationPickerUiState.OutOfRange(location = locationSearch, canShip = shipping)
    is ContentState.Stores -> LocationPickerUiState.Stores(stores, address)
}

// The view model reads the models through accessor calls; these are those accessors.
internal fun LocationSearch.address() = address1
/**
 * address(), description() and the description property all return address1, so they always agree.
 */
internal fun LocationSearch.description() = address1
internal val LocationSearch.description get() = address1
/**
 * code() is the externalId. The LocationSearch factory below takes the same value as code, and
 * searchStores sends it as externalId.
 */
internal fun LocationSearch.code() = externalId
/** A dorm (or other named place) needs a street or room added: its id narrows the next search. */
internal fun LocationSearch.placeId() = addressDetails?.dormId?.toString()
internal fun LocationSearch.store() = store
internal fun LocationSearch.addressDetails() = addressDetails
internal fun LocationSearch.lat() = lat
internal fun LocationSearch.lng() = lng
internal fun Store.id() = id
internal fun Store.address() = address
internal fun Store.lat() = lat
internal fun Store.lng() = lng
internal fun Store.inDeliveryRange() = inDeliveryRange
internal fun StoreSearch.stores() = stores
internal fun StoreSearch.address() = address
internal fun StoreSearch.lat() = lat
internal fun StoreSearch.lng() = lng
internal fun AddressDetails.address1() = address1
internal fun AddressDetails.address2() = address2
internal fun AddressDetails.postcode() = postcode
internal fun AddressDetails.state() = state
internal fun AddressDetails.lat() = lat
internal fun AddressDetails.lng() = lng
internal fun RecentAddress.address() = address
internal fun RecentAddress.store() = store
internal fun CmsItem.content() = value
internal fun SiteSetting.key() = key
internal fun SiteSetting.value() = value
internal fun CartItemModel.isLoggedIn() = isLoggedIn
internal fun DeliveryType.code() = code
/**
 * Order type names for the view model: DELIVERY maps to STORE_DELIVERY and PICKUP maps to
 * STORE_PICKUP.
 */
internal val DeliveryType.Companion.DELIVERY get() = DeliveryType.STORE_DELIVERY
internal val DeliveryType.Companion.PICKUP get() = DeliveryType.STORE_PICKUP
/**
 * shippingInfo() reads shippingMethodMinAmount from the user data.
 */
internal fun UserData.shippingInfo() = shippingMethodMinAmount
/**
 * appSettings() is the repository's userDataFlow, not a separate settings source.
 */
internal fun PreferencesRepository.appSettings() = userDataFlow()

/** A saved cart "has items" when its item count is above zero. */
internal fun CartUtils.hasItems(cart: CartItemModel?) = (cart?.cartTotalItems ?: 0) > 0

/** A suggestion built from typed text: [code] is the place's external id. */
internal fun LocationSearch(address: String, lat: Double, lng: Double, code: String?) =
    LocationSearch(address1 = address, lat = lat, lng = lng, externalId = code)

/** The cart input in the view model's terms: the order type code goes as the shipping method. */
internal fun CreateCartInput(
    storeId: String,
    orderTypeId: Int,
    orderTypeCode: String,
    deliveryAddress: AddressDetails? = null,
    latitude: Double = 0.0,
    longitude: Double = 0.0,
) = CreateCartInput(storeId = storeId, orderTypeId = orderTypeId, shippingMethod = orderTypeCode, address = deliveryAddress, lat = latitude, lng = longitude)

/** Stores by a point or an external id (an address's code); [name] goes as the custom address. */
internal suspend fun SearchRepository.searchStores(lat: Double?, lng: Double?, shippingCode: String?, orderType: Int?, name: String?) =
    searchStores(lat = lat, lng = lng, externalId = shippingCode, orderType = orderType, customAddress = name)

/**
 * The new cart on the saved session: a pickup cart keeps the store's address (also as its
 * destination, which the address bar shows, as SearchViewModel does) and coordinates, a
 * delivery or shipping cart the destination's. The new cart has no items yet. Coordinates left
 * null keep the earlier ones.
 */
internal fun CartItemModel.copy(
    storeLocatorType: DeliveryType,
    storeAddress: String,
    storeId: String,
    cartId: String,
    latitude: Double? = null,
    longitude: Double? = null,
    addressDescription: String? = null,
): CartItemModel {
    // Every new cart first takes the new order type, store and cart code, with zero items and zero
    // totals. The per-type fields are set afterwards.
    val cart = copy(menuType = storeLocatorType, storeId = storeId, cartOrderCode = cartId, cartTotalItems = 0, cartTotalAmount = 0.0, cartSubTotalAmount = 0.0)
    // For example, a pickup cart with latitude null keeps its earlier storeLat. A delivery cart
    // with addressDescription null shows storeAddress as its destination.
    return when (storeLocatorType) {
        DeliveryType.STORE_PICKUP -> cart.copy(storeAddress = storeAddress, destinationAddress = storeAddress, storeLat = latitude ?: storeLat, storeLng = longitude ?: storeLng)
        else -> cart.copy(destinationAddress = addressDescription ?: storeAddress, destinationLat = latitude ?: destinationLat, destinationLng = longitude ?: destinationLng)
    }
}

/** The screen's button form: a title and an optional leading icon. */
@Composable
internal fun PrimaryButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Large,
    icon: ImageVector? = null,
) = design.components.PrimaryButton(text = title, onClick = onClick, modifier = modifier, size = size, leadingIcon = icon)
