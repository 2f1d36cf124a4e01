/*
 * Drives a location search screen: the query field, the user's position and a LocationsState that
 * moves from address suggestions to stores. Text in _searchQueryStateFlow is filtered on text
 * changes and debounced by 500 ms. A collector then starts a searchLocations job whose result
 * becomes Locations, EmptyLocations or Empty. Choosing a suggestion clears shouldMoveToLocation so
 * the collector ignores the new text, then shows that suggestion's store or searches pickup
 * stores. Choosing a store creates a cart, merges it into the saved cart and raises the searching
 * flag, and each repository error resets uiState to Empty and goes to errorHandler.
 */
package app.search

import analytics.AppAnalytics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util2.CartUtils
import app.ui.locationpicker.hasItems
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.result.ApiResult
import app.checkout.AddressDetails
import app.checkout.CartItemModel as Cart
import app.checkout.CreateCartInput
import app.checkout.DeliveryType
import app.checkout.DeliveryType2
import app.checkout.LocationSearch
import app.checkout.isPickupCart
import app.checkout2.ErrorHandler
import app.order2.OrderType
import app.util2.PriceUtils
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationService
import app.logging.Logger
import app.repository.CheckoutRepository
import app.repository.GeoCodingRepository
import app.repository.PreferencesRepository
import app.repository.SearchRepository
import store.model.Store
import tracking.SearchTracker

/**
 * Hilt builds this with its repositories; the SavedStateHandle is read only once, through
 * SearchArgs, to seed the starting query.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository,
    private val locationService: LocationService,
    private val geocodingRepository: GeoCodingRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val appAnalytics: AppAnalytics,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * Exposes the isDarkTheme flag of user data, false until the first value arrives; upstream
     * collection stops 5 seconds after the last subscriber leaves.
     */
    val searchResults: StateFlow<Boolean> =
        preferencesRepository.userDataFlow().map { it.isDarkTheme }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )
    /**
     * Starts false and is set true only after a cart is created and saved in onStoreViewMenuClick;
     * nothing in this class sets it back.
     */
    private val _searching = MutableStateFlow(false)
    val searchingState = _searching.asStateFlow()
    /**
     * True when the saved cart passes isPickupCart; false until the cart flow emits.
     */
    val storeResults: StateFlow<Boolean> =
        preferencesRepository.cartFlow().map { isPickupCart(it) }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false
        )
    /**
     * A non-empty searchQuery here pre-fills the field in init and keeps the startup
     * reverse-geocode from replacing it.
     */
    private val searchArgs = SearchArgs(savedStateHandle)
    private val _searchQueryStateFlow = MutableStateFlow(TextFieldValue())
    val searchQueryStateFlow: StateFlow<TextFieldValue> = _searchQueryStateFlow.asStateFlow()
    private val _uiState = MutableStateFlow<LocationsState>(LocationsState.Empty)
    val uiState: StateFlow<LocationsState> = _uiState.asStateFlow()
    /**
     * Holds (0.0, 0.0) until the location service reports a position, and a search started before
     * then sends those coordinates.
     */
    private val userLocationState = MutableStateFlow(LatLng(0.0, 0.0))
    val userLocationStateFlow: StateFlow<LatLng> = userLocationState.asStateFlow()
    /**
     * The search collector reads this gate. It is false after a suggestion is chosen, so the
     * suggestion's address text does not start a new suggestion search. Edited text, my-location
     * and the startup geocode set it true again.
     */
    private var shouldMoveToLocation = true
    /**
     * The running searchLocations coroutine. Each new debounced query and each
     * onLocationSearchClick cancel it, so an older result cannot overwrite a newer state.
     */
    private var searchJob: Job? = null


    init {
        Logger.log("init called")
        // The cursor goes to the end of the restored text, e.g. "Main St" gets selection 7..7.
        if (searchArgs.searchQuery.isNotEmpty()) {
            _searchQueryStateFlow.value = TextFieldValue(
                text = searchArgs.searchQuery,
                selection = TextRange(searchArgs.searchQuery.length)
            )
        }

        // Auto-populate location with current position on startup
        viewModelScope.launch {
            // Only the first emission is awaited; a null location ends this coroutine and leaves
            // the field and uiState unchanged.
            val currentLocation = locationService.currentLocation().first() ?: return@launch
            userLocationState.value = currentLocation

            // Only set address if not already set (e.g., from navigation arguments)
            if (_searchQueryStateFlow.value.text.isEmpty()) {
                when (val result =
                    geocodingRepository.reverseGeocode(currentLocation.latitude, currentLocation.longitude)) {
                    is ApiResult.Success -> {
                        // Re-enables the collector so the geocoded address is searched: the
                        // returned string becomes the field text and, 500 ms later, a suggestion
                        // search runs.
                        shouldMoveToLocation = true
                        val indicator = result.data
                        _searchQueryStateFlow.value = TextFieldValue(
                            text = indicator,
                            selection = TextRange(indicator.length)
                        )
                    }

                    is ApiResult.Error -> {
                        _uiState.value = LocationsState.Empty
                        errorHandler.showError(result)
                    }
                }
            }
        }

        viewModelScope.launch {
            // distinctUntilChangedBy on text drops cursor-only changes, and debounce waits 500 ms
            // of quiet. collectLatest cancels its own previous block, but the search runs in a
            // separate job, so searchJob is cancelled explicitly.
            _searchQueryStateFlow
                .distinctUntilChangedBy { it.text }
                .debounce(500)
                .collectLatest { indicator ->
                    searchJob?.cancel()
                    // When false, because a suggestion was just chosen, the text is ignored and
                    // uiState stays as onLocationSearchClick set it.
                    if (shouldMoveToLocation) {
                        if (indicator.text.isEmpty()) {
                            _uiState.value = LocationsState.Empty
                        } else {
                            _uiState.value = LocationsState.Loading
                            SearchTracker.trackSearch(viewModelScope, preferencesRepository)
                            // This search runs in its own coroutine on viewModelScope; a newer
                            // query or a chosen suggestion cancels it.
                            searchJob = viewModelScope.launch {
                                // The analytics payload is built in a lambda from the typed text
                                // and a fixed search_term label.
                                appAnalytics.trackEvent("search", {
                                    mapOf(
                                        "location" to indicator.text,
                                        "search_term" to "findBakery_location_search"
                                    )
                                })
                                // Set before the network call; only the success branch sets it
                                // back to null, so it stays set after an error.
                                preferencesRepository.setVerificationAction("address_searching")
                                // Reads userLocationState when the job starts, so a position that
                                // arrives later is not used by this search.
                                searchRepository.searchLocations(
                                    userLocationState.value.latitude,
                                    userLocationState.value.longitude,
                                    indicator.text, "", false, false
                                ).let { result ->
                                    when (result) {
                                        is ApiResult.Error -> {
                                            _uiState.value = LocationsState.Empty
                                            errorHandler.showError(result)
                                        }

                                        is ApiResult.Success -> {
                                            // The search source is cleared once results arrive
                                            preferencesRepository.setVerificationAction(null)
                                            val locations = result.data
                                            // An empty list is kept apart from a failure:
                                            // EmptyLocations means no matches, Empty means the
                                            // call failed.
                                            if (locations.isNotEmpty()) {
                                                _uiState.value =
                                                    LocationsState.Locations(locations)

                                            } else {
                                                _uiState.value = LocationsState.EmptyLocations
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    fun onLocationSearchClick(locationSearch: LocationSearch) {
        Logger.log("onLocationSearchClick called: $locationSearch")
        // Must be cleared before the field is overwritten below. Otherwise the collector would
        // treat the address as newly typed text and start a suggestion search.
        shouldMoveToLocation = false
        searchJob?.cancel()
        _searchQueryStateFlow.value =
            TextFieldValue(
                text = locationSearch.address1,
                selection = TextRange(locationSearch.address1.length)
            )
        // Loading shows at once; in the store branch it is replaced right away within the same
        // call.
        _uiState.value = LocationsState.Loading
        if (locationSearch.store != null) {
            // A suggestion that already carries a store is shown alone, copied with
            // inDeliveryRange forced true, with no network call.
            _uiState.value =
                LocationsState.Stores(
                    listOf(
                        locationSearch.store!!.copy(inDeliveryRange = true)
                    ),
                    addressDetail = locationSearch.addressDetails
                )
        } else {
            // Otherwise stores are fetched for pickup, with no delivery type, near the
            // suggestion's coordinates and externalId.
            viewModelScope.launch {
                searchRepository.searchStores(
                    placeLocationLat = locationSearch.lat,
                    placeLocationLng = locationSearch.lng,
                    placeLocationSearch = locationSearch.externalId,
                    orderType = OrderType.PICKUP.id,
                    deliveryType = null
                ).let { result ->
                    when (result) {
                        is ApiResult.Success -> {

                            val stores = result.data.stores
                            // No stores gives EmptyStores, while a failed call gives Empty plus an
                            // error message.
                            if (stores.isNotEmpty()) {
                                _uiState.value = LocationsState.Stores(
                                    stores = stores,
                                    addressDetail = locationSearch.addressDetails
                                )
                            } else {
                                _uiState.value = LocationsState.EmptyStores
                            }
                        }

                        is ApiResult.Error -> {
                            _uiState.value = LocationsState.Empty
                            errorHandler.showError(result)
                        }
                    }
                }
            }
        }
    }


    fun onMyLocationClick() {
        Logger.log("onMyLocationClick called")
        viewModelScope.launch {

            // The state before Loading is kept so it can be shown again if the geocoded address
            // equals the current text.
            val previousState = _uiState.value
            _uiState.value = LocationsState.Loading
            // With no location, Loading is replaced by Empty so the spinner does not stay on
            // screen.
            val currentLocation = locationService.currentLocation().first() ?: run {
                _uiState.value = LocationsState.Empty
                return@launch
            }
            userLocationState.value = currentLocation
            when (val result =
                geocodingRepository.reverseGeocode(currentLocation.latitude, currentLocation.longitude)) {
                is ApiResult.Success -> {
                    shouldMoveToLocation = true
                    val indicator = result.data
                    // The same text does not reach the search collector, so the earlier list is
                    // shown again.
                    if (_searchQueryStateFlow.value.text == indicator) {
                        // If the earlier state was itself Loading, for example a tap during
                        // another lookup, Empty is shown instead so the screen does not stay on a
                        // spinner.
                        _uiState.value =
                            if (previousState == LocationsState.Loading) LocationsState.Empty else previousState
                    }
                    _searchQueryStateFlow.value = TextFieldValue(
                        text = indicator,
                        selection = TextRange(indicator.length)
                    )

                }

                is ApiResult.Error -> {
                    _uiState.value = LocationsState.Empty
                    errorHandler.showError(result)
                }
            }
        }
    }

    fun onSearchQueryChange(value: TextFieldValue) {
        Logger.log("onSearchQueryChange called: $value")
        // Only a change of text re-enables searching; cursor or selection moves are stored and
        // keep the current results.
        if (value.text != _searchQueryStateFlow.value.text) {
            // Set before the new value is stored, so the collector sees the gate open when the
            // debounced text arrives.
            shouldMoveToLocation = true
        }
        _searchQueryStateFlow.value = value
    }

    fun onStoreViewMenuClick(store: Store, addressDetails: AddressDetails?) {
        Logger.log("onStoreViewMenuClick called: $store $addressDetails")
        // Loading stays until createCart finishes; on success uiState is not changed here, and
        // only _searching turns true.
        _uiState.value = LocationsState.Loading
        val orderType = OrderType.PICKUP.id
        val shippingMethods = DeliveryType2.PICKUP
        val storeId = store.id
        // Only address1, state, city and postcode are copied; if addressDetails is null, each of
        // them is null.
        val cartAddress = AddressDetails(
            address1 = addressDetails?.address1,
            state = addressDetails?.state,
            city = addressDetails?.city,
            postcode = addressDetails?.postcode,
        )
        // The cart's coordinates come from the address strings through PriceUtils.parseCoordinate,
        // not from the store's lat and lng.
        val orderLat: Double = PriceUtils.parseCoordinate(addressDetails?.lat)
        val orderLng: Double = PriceUtils.parseCoordinate(addressDetails?.lng)
        val createOrder = CreateCartInput(
            storeId = storeId,
            typeId = orderType,
            shippingMethods = shippingMethods.id.toString(),
            addressDetails = cartAddress,
            lat = orderLat,
            lng = orderLng
        )
        viewModelScope.launch {
            orderRepository.createCart(createOrder).let { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Reads the current saved cart once; if none exists, a default Cart() is
                        // the base.
                        val cartFlow = preferencesRepository.cartFlow().first()
                        val cart = cartFlow ?: Cart()
                        // Other cart fields are kept. Only the store-pickup menu type, the store
                        // as destination and the order code returned by createCart are replaced.
                        val updatedCart = cart.copy(
                            menuType = DeliveryType.STORE_PICKUP,
                            destinationAddress = store.name,
                            destinationLat = store.lat,
                            destinationLng = store.lng,
                            storeId = store.id,
                            cartOrderCode = result.data
                        )
                        preferencesRepository.saveCart(updatedCart)
                        // Set after saveCart returns, so an observer sees true only once the
                        // updated cart is stored.
                        _searching.value = true
                    }

                    is ApiResult.Error -> {
                        _uiState.value = LocationsState.Empty
                        errorHandler.showError(result)
                    }
                }
            }
        }
    }

    // The names LocationsRoute reads.
    val searchQueryState = searchQueryStateFlow

    /** Set once the new cart is saved (onStoreViewMenuClick). */
    val cartCreatedState = searchingState

    /** A saved cart with items: choosing a store asks to clear it first (ClearCartDialog). */
    val storeSheetOpenState: StateFlow<Boolean> = preferencesRepository.cartFlow().map { CartUtils.hasItems(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
}
