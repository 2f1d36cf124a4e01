/*
 * Runs a location picker that finds a delivery, pickup or shipping location and then creates a
 * cart for it. Startup launches three coroutines. One reverse-geocodes the last device location.
 * One loads saved addresses for a logged-in cart. One fetches a CMS text and site settings, then
 * starts a debounced collector that turns each search state into a location search. Selecting a
 * result goes through searchStores, then to a store list, an out-of-range result or cart creation.
 * Any step that would replace a cart that has items is held in _storeLocatorState until the
 * clear-cart dialog is confirmed or dismissed; confirming replays it. Each successful cart
 * creation is merged into the saved cart and raises cartCreated.
 */
package app.ui.locationpicker

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import analytics.AppAnalytics
import app.checkout.AddressDetails
import app.checkout.AddressFormatter
import app.checkout.CartItemModel as Cart
import app.util2.CartUtils
import app.checkout.CmsItem
import app.checkout.CreateCartInput
import app.checkout.LocationSearch
import app.checkout.OrderTypeCodeEnum
import app.checkout.ShippingCodeEnum
import app.checkout.SiteSetting
import app.checkout.StoreLocatorType
import app.order.ui.StoreLocatorState
import app.checkout.DeliveryType
import app.checkout2.ErrorHandler
import app.location.LocationService
import app.logging.Logger
import app.repository.CheckoutRepository
import app.repository.CmsRepository
import app.repository.GeoCodingRepository
import app.repository.PreferencesRepository
import app.repository.SearchRepository
import app.repository.SiteSettingRepository
import app.repository.UserRepository
import app.result.ApiResult
import app.search.SearchSession
import app.ui.locationpicker.ContentState.Empty
import app.ui.locationpicker.ContentState.Idle
import app.ui.locationpicker.ContentState.Initial
import app.ui.locationpicker.ContentState.Loading
import app.ui.locationpicker.ContentState.NoSuggestions
import app.ui.locationpicker.ContentState.OrderType
import app.ui.locationpicker.ContentState.OrderType.Delivery
import app.ui.locationpicker.ContentState.OrderType.Pickup
import app.ui.locationpicker.ContentState.Results
import app.ui.locationpicker.ContentState.Stores
import app.ui.locationpicker.ContentState.StreetAddressRequired
import app.ui.locationpicker.ContentState.Suggestions
import app.util.NumberUtils
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import profile.RecentAddress
import store.model.Store
import store.model.StoreSearch

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    private val locationService: LocationService,
    private val geocodingRepository: GeoCodingRepository,
    private val searchRepository: SearchRepository,
    private val siteSettingRepository: SiteSettingRepository,
    private val cmsRepository: CmsRepository,
    private val userRepository: UserRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val preferencesRepository: PreferencesRepository,
    private val appAnalytics: AppAnalytics
) : ViewModel() {
    /**
     * Set only from the "shipping_active" site setting and true only when its value parses to the
     * integer 1. It stays false until settings load, and it is passed into Results when no store
     * can deliver.
     */
    private var shippingActive = false

    /**
     * Holds the action waiting on the clear-cart dialog; a non-null value both shows the dialog
     * and lets checkClearCart skip the cart check when the action is replayed. Confirm and dismiss
     * both reset it to null.
     */
    private val _storeLocatorState = MutableStateFlow<StoreLocatorState?>(null)
    val showClearCartDialog = _storeLocatorState.asStateFlow().map { it != null }

    /**
     * Raised to true after a cart is created and saved; nothing in this class sets it back to
     * false.
     */
    private val _cartCreated = MutableStateFlow(false)
    val cartCreated = _cartCreated.asStateFlow()

    /**
     * Starts as Delivery and changes through onTabChange or onOutOfRangePickupClick. Searches read
     * it to choose the analytics event, the fullyQualified flag, the store search order type and
     * the branch taken after a location is picked.
     */
    private val _orderType = MutableStateFlow(Delivery)
    val orderType = _orderType.asStateFlow()

    /**
     * Starts as Initial. It becomes Loading while searches and cart creation run. The search
     * collector sets Idle, StreetAddressRequired, Suggestions or NoSuggestions, and
     * onLocationSearch sets Results, Stores or Empty.
     */
    private val _contentState = MutableStateFlow<ContentState>(Initial)
    val contentState = _contentState.asStateFlow()

    /**
     * Holds the content of the first CMS item for "enter_delivery_address", or an empty string
     * when the list is empty; it is used only as the delivery hint.
     */
    private val _searchQuery = MutableStateFlow("")

    /**
     * Text, chosen place and shouldSearch flag of the search box. Every new value feeds the
     * debounced collector in init. Because it is a StateFlow, assigning a value equal to the
     * current one emits nothing.
     */
    private val _searchState = MutableStateFlow(SearchState())

    /**
     * Cold flow, recomputed whenever order type, search state or CMS text changes; it returns the
     * search state with only the hint replaced. Example: delivery with no place and CMS text
     * "Where to?" gives "Where to?", with empty CMS text it gives "Enter delivery address", and
     * after a place is chosen it gives "Enter street address".
     */
    val searchHint = combine(
        _orderType,
        _searchState,
        _searchQuery
    ) { type, state, query ->
        state.copy(
            hint = when (type) {
                Delivery -> {
                    when {
                        // A chosen place wins over the CMS text, so the box then asks only for the
                        // street part.
                        state.hasLocation() -> "Enter street address"
                        query.isEmpty() -> "Enter delivery address"
                        else -> query
                    }
                }

                // Pickup uses a fixed hint whatever the search state holds.
                Pickup -> "Find bakery near you"
            }
        )
    }

    /**
     * Pairs the last device coordinates with their reverse-geocoded address text. It starts at (0,
     * 0) with empty text and is replaced only when geocoding returns non-empty text, so searches
     * may send (0, 0) as the bias point.
     */
    private val _myLocation = MutableStateFlow(LatLng(0.0, 0.0) to "")
    val myLocation = _myLocation.asStateFlow()

    private val _recentAddresses = MutableStateFlow(listOf<RecentAddress>())
    val recentAddresses = _recentAddresses.asStateFlow()

    /**
     * Defaults to true and is overwritten by the "use_fully_qualified_address_for_delivery"
     * setting, which becomes false for any value other than 1. Only delivery searches without a
     * chosen place read it.
     */
    private var useFullyQualifiedAddress = true

    init {
        Logger.log("init called")

        viewModelScope.launch {
            // Takes a single emission of the last location; when it is null, no geocoding is done
            // and _myLocation keeps its default.
            locationService.lastLocation().first()?.also {
                val address = geocodingRepository.reverseGeocode(
                    it.latitude,
                    it.longitude
                )

                when (address) {
                    is ApiResult.Error -> {
                        errorHandler.showError(address)
                    }


                    is ApiResult.Success -> {
                        // An empty address text leaves the previous pair in place.
                        if (address.data.isNotEmpty()) {
                            _myLocation.value = it to address.data
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            // Only the first saved cart is read; a null cart or one that is not logged in skips
            // loading addresses.
            val cart = preferencesRepository.cartFlow().first()

            if (cart?.isLoggedIn() == true) {
                val addresses = userRepository.loadAddresses()

                when (addresses) {
                    is ApiResult.Error -> errorHandler.showError(addresses)

                    is ApiResult.Success -> {
                        _recentAddresses.value = addresses.data
                    }

                    // loadAddresses can return null, which is ignored.
                    null -> Unit
                }
            }
        }

        viewModelScope.launch {
            // CMS text and settings load in parallel. The collector below starts only after both
            // are applied, so the first search already sees the site setting for fully qualified
            // addresses. The StateFlow then hands it whatever search state is current at that
            // moment.
            val content = async { cmsRepository.fetchCmsItems(listOf("enter_delivery_address")) }
            val siteSettings = async { loadSiteSettings() }

            applyLookupResults(content.await(), siteSettings.await())

            // Debounced query: search only once typing pauses for 500 ms
            _searchState.debounce(500L).collectLatest { state ->
                if (state.shouldSearch()) {
                    // A search state with empty text sends no request; it shows
                    // StreetAddressRequired when a place is already chosen and Idle otherwise.
                    if (state.textFieldValue().text.isEmpty()) {
                        if (state.hasLocation()) {
                            _contentState.value = StreetAddressRequired
                        } else {
                            _contentState.value = Idle
                        }
                    } else {
                        // Loading is shown before the request starts, for each non-empty query
                        // that is allowed to search.
                        _contentState.value = Loading

                        SearchSession.start(viewModelScope, preferencesRepository)

                        // This is launched in viewModelScope rather than inside the collector, so
                        // a newer state does not cancel a search already running. Only a result
                        // for the current search state sets the content.
                        viewModelScope.launch {
                            // The analytics event name is read from the order type when the
                            // request runs, not from the state being searched.
                            val eventName = if (_orderType.value == Delivery) "delivery_location_search"
                            else "pickup_location_search"

                            appAnalytics.logEvent("search") {
                                mapOf(
                                    "location" to state.textFieldValue().text,
                                    "search_term" to eventName
                                )
                            }

                            // Set before the request and cleared below only after a Success result
                            // arrives.
                            preferencesRepository.setVerificationAction("address_searching")

                            // Example: with the chosen place "King St, Sydney" and typed "42", the
                            // query is "King St, Sydney, 42", it sends that place's id and
                            // fullyQualified is true. Without a place, it sends only the typed
                            // text, an empty place id, the site setting for delivery, or false for
                            // pickup.
                            val result = searchRepository.searchLocations(
                                lat = _myLocation.value.first.latitude,
                                lng = _myLocation.value.first.longitude,
                                query = if (state.hasLocation()) {
                                    "${state.locationSearch()?.address()}, ${state.textFieldValue().text}"
                                } else {
                                    state.textFieldValue().text
                                },
                                placeId = if (state.hasLocation()) state.locationSearch()?.placeId()!! else "",
                                fullyQualified = if (state.hasLocation()) {
                                    true
                                } else {
                                    when (_orderType.value) {
                                        Delivery -> useFullyQualifiedAddress
                                        Pickup -> false
                                    }
                                },
                                isDelivery = _orderType.value == Delivery
                            )

                            if (result is ApiResult.Error) {
                                errorHandler.showError(result)
                                return@launch
                            }

                            // Covers any result that is neither Success nor Error, such as null,
                            // by leaving the content state as it is.
                            if (result !is ApiResult.Success) {
                                return@launch
                            }

                            preferencesRepository.setVerificationAction(null)

                            if (_searchState.value != state) {
                                return@launch
                            }

                            val locations = result.data

                            when {
                                // The extra entry puts the typed text before the place address
                                // ("42, King St, Sydney"). It takes the place's coordinates and
                                // the place's code, so Suggestions is shown even when the API
                                // returns nothing.
                                state.hasLocation() -> {
                                    val location = LocationSearch(
                                        address = "${state.textFieldValue().text}, ${state.locationSearch()?.address()}",
                                        lat = state.locationSearch()!!.lat(),
                                        lng = state.locationSearch()!!.lng(),
                                        code = state.locationSearch()?.code()
                                    )

                                    // The extra entry comes after the API results.
                                    _contentState.value = Suggestions(locations + location)
                                }

                                locations.isNotEmpty() -> {
                                    _contentState.value = Suggestions(locations)
                                }

                                else -> {
                                    // No chosen place and an empty list from the API.
                                    _contentState.value = NoSuggestions
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both results are handled independently, so an error in one still lets the other apply. A
     * null settings list changes nothing.
     */
    private fun applyLookupResults(
        content: ApiResult<List<CmsItem>>,
        siteSettings: ApiResult<List<SiteSetting>?>
    ) {
        when (content) {
            is ApiResult.Error -> {
                errorHandler.showError(content)
            }

            is ApiResult.Success -> {
                val firstItem = content.data.firstOrNull()
                _searchQuery.value = firstItem?.content() ?: ""
            }
        }

        when (siteSettings) {
            is ApiResult.Error -> {
                errorHandler.showError(siteSettings)
            }

            is ApiResult.Success -> {
                siteSettings.data?.forEach {
                    // Keys outside the three requested ones are ignored. Numeric settings are true
                    // only when the value parses to 1, so "true" or a missing value gives false.
                    when (it.key()) {
                        "shipping_active" -> shippingActive = it.value()?.toIntOrNull() == 1

                        "use_fully_qualified_address_for_delivery" -> useFullyQualifiedAddress = it.value()?.toIntOrNull() == 1

                        "use_recaptcha" -> {
                            // The value is read as a JSON object, and its integer field "android"
                            // decides the flag; a missing field or a null value saves false.
                            val json = it.value()?.let { json -> JSONObject(json) }

                            // Saved in its own coroutine, so applyLookupResults returns without
                            // waiting for it.
                            viewModelScope.launch {
                                preferencesRepository.setUseRecaptcha(json?.optInt("android", 0) == 1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests exactly the three keys that applyLookupResults handles.
     */
    private suspend fun loadSiteSettings() = siteSettingRepository.getSiteSettings(
        listOf(
            "shipping_active",
            "use_fully_qualified_address_for_delivery",
            "use_recaptcha"
        )
    )

    /**
     * Returns the stores for a picked location, or null after an error has been shown; callers
     * stop on null. The name argument narrows the store search.
     */
    private suspend fun searchStores(location: LocationSearch, name: String?): StoreSearch? {
        Logger.log("searchStores called: $location")

        // Only for delivery: the search answer names the store by its id alone, and pickup lists the
        // stores it shows.
        if (location.store() != null && _orderType.value == Delivery) {
            // Built from the location alone, with no request; its single store is marked as in
            // delivery range so onLocationSearch selects it.
            return StoreSearch(
                address = location.addressDetails(),
                lat = location.lat(),
                lng = location.lng(),
                stores = listOf(
                    location.store()!!.copy(
                        inDeliveryRange = true
                    )
                )
            )
        }

        // Uses the location's coordinates and its code as the shipping code, plus the code of the
        // delivery type that matches the current tab.
        val result = searchRepository.searchStores(
            lat = location.lat(),
            lng = location.lng(),
            shippingCode = location.code(),
            orderType = when (_orderType.value) {
                Delivery -> DeliveryType.DELIVERY
                Pickup -> DeliveryType.PICKUP
            }.code(),
            name = name,
        )

        return when (result) {
            is ApiResult.Error -> {
                errorHandler.showError(result)
                null
            }

            is ApiResult.Success -> {
                result.data
            }
        }
    }

    /**
     * Shows Loading, reads one last location and reverse-geocodes it. A null location returns to
     * Idle at once. Geocoding errors are shown, and empty text keeps the previous pair; every path
     * ends in Idle.
     */
    fun fetchMyLocation() {
        Logger.log("getMyLocation called")

        viewModelScope.launch {
            _contentState.value = Loading

            val location = locationService.lastLocation().first()

            if (location == null) {
                _contentState.value = Idle
                return@launch
            }

            when (val result = geocodingRepository.reverseGeocode(location.latitude, location.longitude)) {
                is ApiResult.Error -> {
                    errorHandler.showError(result)
                }

                is ApiResult.Success -> {
                    if (result.data.isNotEmpty()) {
                        _myLocation.value = location to result.data
                    }
                }
            }

            _contentState.value = Idle
        }
    }

    /**
     * Goes through the clear-cart check, then writes the formatted saved address into the box with
     * the cursor at its end. shouldSearch is false so the collector does not search it. It then
     * creates a delivery cart for the address's store.
     */
    fun onRecentAddressClick(recentAddress: RecentAddress) {
        Logger.log("onRecentAddressClick called: $recentAddress")

        checkClearCart(StoreLocatorState.RecentAddressSelected(recentAddress)) {
            val address = AddressFormatter.formatAddress(recentAddress.address())

            _searchState.value = SearchState(
                textFieldValue = TextFieldValue(address, TextRange(address.length)),
                shouldSearch = false,
            )

            _contentState.value = Loading

            // Missing address coordinates are sent as 0.0. No coordinates are passed to
            // createCart, so the saved cart gets its 0.0 defaults, and storeAddress holds the
            // customer's formatted address.
            createCart(
                cartInput = CreateCartInput(
                    storeId = recentAddress.store().id(),
                    orderTypeId = DeliveryType.DELIVERY.code(),
                    orderTypeCode = OrderTypeCodeEnum.DELIVERY.code().toString(),
                    deliveryAddress = recentAddress.address(),
                    latitude = recentAddress.address().lat() ?: 0.0,
                    longitude = recentAddress.address().lng() ?: 0.0,
                ),
                storeId = recentAddress.store().id(),
                storeAddress = AddressFormatter.formatAddress(recentAddress.address()),
                storeLocatorType = StoreLocatorType.STORE_DELIVERY
            )
        }
    }

    /**
     * Every keystroke replaces the whole search state; the collector in init waits 500 ms of quiet
     * before acting on it.
     */
    fun onSearchQueryChange(value: SearchState) {
        Logger.log("onSearchQueryChange called: $value")

        _searchState.value = value
    }

    /**
     * Replays the action parked by checkClearCart. viewModelScope starts its coroutines at once on
     * the main thread, so the replayed action reaches checkClearCart while the parked state is
     * still set and continues without asking again. That is why the reset to null comes last.
     */
    fun onClearCartConfirm() {
        Logger.log("onClearCartDialogConfirmClick called")

        when (val state = _storeLocatorState.value) {
            null -> Unit

            is StoreLocatorState.LocationSearching -> {
                onOutOfRangeShippingClick(state.locationSearch)
            }

            is StoreLocatorState.RecentAddressSelected -> {
                onRecentAddressClick(state.recentAddress)
            }

            is StoreLocatorState.Searching -> {
                selectDeliveryAddress(
                    store = state.store,
                    location = state.storeSearch,
                    locationSearch = state.locationSearch
                )
            }

            is StoreLocatorState.StoreSelected -> {
                onStoreViewMenuClick(
                    store = state.store,
                    address = state.location
                )
            }
        }

        _storeLocatorState.value = null
    }

    /**
     * A dismissed delivery selection turns searching back on for the text in the box. The
     * collector then searches that address again and shows suggestions instead of the Loading
     * state left by the selection.
     */
    fun onClearCartDismiss() {
        Logger.log("onClearCartDialogDismissClick called")

        if (_storeLocatorState.value is StoreLocatorState.Searching) {
            _searchState.value = _searchState.value.copy(
                shouldSearch = true
            )
        }

        _storeLocatorState.value = null
    }

    /**
     * When a place was already chosen, the part of its address before the first comma becomes the
     * store name filter; for example "Westfield, King St" gives "Westfield". The box then shows
     * the picked address with searching turned off.
     */
    fun onLocationSearch(locationSearch: LocationSearch) {
        Logger.log("onLocationSearchClick called: $locationSearch")

        val name = _searchState.value.takeIf {
            it.hasLocation()
        }?.locationSearch()?.address()?.split(",")?.firstOrNull()

        _searchState.value = SearchState(
            TextFieldValue(locationSearch.address(), TextRange(locationSearch.address().length)),
            shouldSearch = false
        )

        _contentState.value = Loading

        // A null store search, after its error has been shown, ends here with no further change to
        // the content state.
        viewModelScope.launch {
            val storeSearch = searchStores(locationSearch, name) ?: return@launch

            when (orderType.value) {
                Delivery -> {
                    // Only a store whose inDeliveryRange is exactly true counts; null or false is
                    // skipped.
                    val store = storeSearch.stores().firstOrNull {
                        it.inDeliveryRange() == true
                    }

                    when {
                        // No store delivers here, so Results carries the location, the
                        // shippingActive setting and the shipping info from the saved app
                        // settings.
                        store == null -> {
                            val shippingInfo = preferencesRepository.appSettings().first()?.shippingInfo()

                            _contentState.value = Results(
                                shipping = shippingActive,
                                locationSearch = locationSearch,
                                shippingInfo = shippingInfo
                            )
                        }

                        // A picked place that has a store in range does not create a cart yet. It
                        // becomes the chosen place with empty text, so the hint asks for the
                        // street. The next typed text is then searched together with this place.
                        locationSearch.placeId() != null -> {
                            _searchState.value = SearchState(
                                locationSearch = locationSearch
                            )
                        }

                        else -> {
                            // Only a location without a place id and with a store in range creates
                            // a delivery cart, through the clear-cart check.
                            selectDeliveryAddress(
                                store = store,
                                location = storeSearch,
                                locationSearch = locationSearch
                            )
                        }
                    }
                }

                // Pickup shows every returned store, with no delivery-range filter.
                Pickup -> {
                    when {
                        storeSearch.stores().isNotEmpty() -> {
                            _contentState.value = Stores(
                                stores = storeSearch.stores(),
                                address = storeSearch.address()
                            )
                        }

                        else -> {
                            _contentState.value = Empty
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the reverse-geocoded address text into the box with the cursor at its end and every
     * other field at its default. The text is empty if geocoding has not yet succeeded.
     */
    fun onMyLocationClick() {
        Logger.log("onMyLocationClick called")

        _myLocation.value.second.also {
            _searchState.value = SearchState(
                textFieldValue = TextFieldValue(it, TextRange(it.length)),
            )
        }
    }

    /**
     * The tab must switch before the search. onLocationSearch reads the order type for the store
     * search and its branch, and the shortcut for a single store applies only to delivery.
     */
    fun onOutOfRangePickupClick(locationSearch: LocationSearch) {
        Logger.log("onOutOfRangePickupClick called: $locationSearch")

        _orderType.value = Pickup

        onLocationSearch(locationSearch)
    }

    /**
     * Shipping replaces the current cart too, so it goes through the clear-cart check first.
     */
    fun onOutOfRangeShippingClick(locationSearch: LocationSearch) {
        Logger.log("onOutOfRangeShippingClick called: $locationSearch")

        checkClearCart(StoreLocatorState.LocationSearching(locationSearch)) {
            selectShippingLocation(locationSearch)
        }
    }

    /**
     * Creates a pickup cart for the store, after the clear-cart check.
     */
    fun onStoreViewMenuClick(store: Store, address: AddressDetails?) {
        Logger.log("onStoreViewMenuClick called: $store $address")

        checkClearCart(StoreLocatorState.StoreSelected(store = store, location = address)) {
            selectStore(store, address)
        }
    }

    /**
     * Changing tab discards the typed text and any chosen place; the hint follows the new order
     * type.
     */
    fun onTabChange(value: OrderType) {
        Logger.log("onTabChange called: $value")

        _orderType.value = value
        _searchState.value = SearchState()
    }

    /**
     * Runs onContinue at most once per call. It runs at once if an action is already parked, which
     * is the replay from onClearCartConfirm. When the saved cart has items, it only parks the
     * state for the dialog and waits for confirm or dismiss. Otherwise it runs at once.
     */
    private fun checkClearCart(state: StoreLocatorState, onContinue: () -> Unit) {
        Logger.log("checkClearCart called: $state")

        viewModelScope.launch {
            if (_storeLocatorState.value != null) {
                onContinue()
                return@launch
            }

            val cart = preferencesRepository.cartFlow().first()

            // An existing cart has to be cleared first, so ask before continuing
            if (CartUtils.hasItems(cart)) {
                _storeLocatorState.value = state
            } else {
                onContinue()
            }
        }
    }

    /**
     * The shipping cart input has no store, address or coordinates; its store id is the shipping
     * code as text.
     */
    private fun selectShippingLocation(locationSearch: LocationSearch) {
        _contentState.value = Loading

        val cartInput = CreateCartInput(
            storeId = ShippingCodeEnum.SHIPPING.code().toString(),
            orderTypeId = DeliveryType.SHIPPING.code(),
            orderTypeCode = OrderTypeCodeEnum.SHIPPING.code().toString(),
        )

        viewModelScope.launch {
            createShippingCart(
                cartInput = cartInput,
                locationSearch = locationSearch,
            )
        }
    }

    /**
     * The delivery address copies four fields from the location, all null when there is no
     * location. The location's coordinates pass through NumberUtils.orZero. The saved cart gets
     * the store's address and coordinates instead.
     */
    private fun selectStore(store: Store, location: AddressDetails?) {
        _contentState.value = Loading

        createCart(
            cartInput = CreateCartInput(
                storeId = store.id(),
                orderTypeId = DeliveryType.PICKUP.code(),
                orderTypeCode = OrderTypeCodeEnum.PICKUP.code().toString(),
                deliveryAddress = with(location) {
                    AddressDetails(
                        address1 = this?.address1(),
                        address2 = this?.address2(),
                        postcode = this?.postcode(),
                        state = this?.state(),
                    )
                },
                latitude = with(location?.lat()) {
                    NumberUtils.orZero(this)
                },
                longitude = with(location?.lng()) {
                    NumberUtils.orZero(this)
                },
            ),
            storeId = store.id(),
            storeAddress = store.address(),
            latitude = store.lat(),
            longitude = store.lng(),
            storeLocatorType = StoreLocatorType.STORE_PICKUP
        )
    }

    /**
     * The request takes the address and coordinates from the store search, while the saved cart
     * takes the address and coordinates of the picked location.
     */
    private fun selectDeliveryAddress(
        store: Store,
        location: StoreSearch,
        locationSearch: LocationSearch
    ) {
        Logger.log("onDeliveryAddressSelected called: $store $location $locationSearch")

        checkClearCart(StoreLocatorState.Searching(store, location, locationSearch)) {
            _contentState.value = Loading

            createCart(
                cartInput = CreateCartInput(
                    storeId = store.id(),
                    orderTypeId = DeliveryType.DELIVERY.code(),
                    orderTypeCode = OrderTypeCodeEnum.DELIVERY.code().toString(),
                    deliveryAddress = location.address(),
                    latitude = location.lat(),
                    longitude = location.lng(),
                ),
                storeId = store.id(),
                storeAddress = locationSearch.address(),
                latitude = locationSearch.lat(),
                longitude = locationSearch.lng(),
                storeLocatorType = StoreLocatorType.STORE_DELIVERY
            )
        }
    }

    /**
     * Two steps in order: create a cart, then attach the shipping address by the location's code.
     * An error in either is shown and stops the flow. A cart whose address step fails is never
     * saved, and cartCreated stays false.
     */
    private suspend fun createShippingCart(
        cartInput: CreateCartInput,
        locationSearch: LocationSearch,
    ) {
        val cartId = when (val createCart = orderRepository.createCart(cartInput)) {
            is ApiResult.Success -> {
                createCart.data
            }

            is ApiResult.Error -> {
                errorHandler.showError(createCart)

                return
            }
        }

        when (val shippingCart = orderRepository.setShippingAddress(cartId, locationSearch.code()!!)) {
            is ApiResult.Error -> {
                errorHandler.showError(shippingCart)

                return
            }

            is ApiResult.Success -> {
                // Starts from the saved cart, or a new one if none exists, so fields not
                // overridden here are kept. Latitude and longitude are not touched on this path.
                preferencesRepository.saveCart(
                    (preferencesRepository.cartFlow().first() ?: Cart()).copy(
                        storeLocatorType = StoreLocatorType.SHIPPING,
                        addressDescription = locationSearch.description(),
                        storeAddress = locationSearch.address(),
                        storeId = ShippingCodeEnum.SHIPPING.code().toString(),
                        cartId = cartId
                    )
                )

                _cartCreated.value = true
            }
        }
    }


    /**
     * Runs the request in its own coroutine so callers return at once. On success the new cart id
     * and store details are merged into the saved cart, and only then is cartCreated raised. On
     * error the error is shown and nothing is saved.
     */
    private fun createCart(
        cartInput: CreateCartInput,
        storeId: String,
        storeAddress: String,
        latitude: Double = 0.0,
        longitude: Double = 0.0,
        storeLocatorType: StoreLocatorType,
    ) {
        Logger.log("createCart called: $cartInput $storeId $storeAddress $latitude $longitude $storeLocatorType")

        viewModelScope.launch {
            when (val createCart = orderRepository.createCart(cartInput)) {
                is ApiResult.Success -> {
                    preferencesRepository.saveCart(
                        (preferencesRepository.cartFlow().first() ?: Cart()).copy(
                            storeLocatorType = storeLocatorType,
                            storeAddress = storeAddress,
                            latitude = latitude,
                            longitude = longitude,
                            storeId = storeId,
                            cartId = createCart.data
                        )
                    )

                    _cartCreated.value = true
                }

                is ApiResult.Error -> {
                    errorHandler.showError(createCart)
                }
            }
        }
    }

    // The screen's view of this state (LocationPickerRoute).
    val uiState: StateFlow<LocationPickerUiState> =
        _contentState.map { it.toUiState() }.stateIn(viewModelScope, SharingStarted.Eagerly, LocationPickerUiState.Idle)

    /**
     * Started eagerly, so the tab is available before the screen subscribes, starting as Delivery.
     */
    val selectedTab: StateFlow<LocationPickerUiState.Tab> = _orderType.map {
        when (it) {
            Delivery -> LocationPickerUiState.Tab.Delivery
            Pickup -> LocationPickerUiState.Tab.Pickup
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, LocationPickerUiState.Tab.Delivery)

    /**
     * Cold flow rebuilt on each change to the hint or content state. The street-address warning is
     * true only while the content state is StreetAddressRequired.
     */
    val searchUiState = combine(searchHint, _contentState) { state, content ->
        SearchUiState(
            query = state.textFieldValue,
            placeholder = state.hint,
            location = state.locationSearch,
            isMissingStreetAddress = content == StreetAddressRequired,
        )
    }

    /**
     * Same flow as cartCreated, exposed under the name the screen reads.
     */
    val isCartCreated = cartCreated

    /** The saved cart keeps no store name, so no current store is offered. */
    val currentStore: StateFlow<Pair<Store, AddressDetails?>?> = MutableStateFlow(null)

    /**
     * Reading the location again after permission is granted refreshes _myLocation.
     */
    fun onLocationPermissionGranted() = fetchMyLocation()

    fun onLocationSearchClick(locationSearch: LocationSearch) = onLocationSearch(locationSearch)

    fun onClearCartDialogConfirmClick() = onClearCartConfirm()

    fun onClearCartDialogDismissClick() = onClearCartDismiss()

    /**
     * Maps the screen's tab to the order type and calls the other onTabChange overload, so the
     * search state is reset here too.
     */
    fun onTabChange(tab: LocationPickerUiState.Tab) = onTabChange(
        when (tab) {
            LocationPickerUiState.Tab.Delivery -> Delivery
            LocationPickerUiState.Tab.Pickup -> Pickup
        }
    )

    /** Typing keeps the chosen place; the clear button sends an empty state, which drops it. */
    fun onSearchQueryChange(value: SearchUiState) =
        onSearchQueryChange(SearchState(textFieldValue = value.query, locationSearch = value.location))
}
