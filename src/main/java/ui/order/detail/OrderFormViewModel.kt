/*
 * A Hilt view model behind an order detail screen. It loads the order and the phone prefix list in
 * parallel into one OrderDetailUiState held in a StateFlow, and lets the user edit delivery
 * details and save them back. Once an order is in state, a second coroutine repeatedly fetches the
 * driver location while the order reports it is deliverable, and merges the returned status into
 * the order. Editing starts with onEditClick, which copies order fields into the editable fields
 * and loads store hours. onSaveClick sends the edits and emits the updated order once on a
 * channel.
 */
package ui.order.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.PhonePrefix
import app.checkout2.ErrorHandler
import app.error.GenericError
import app.order2.Order
import app.result.ApiResult
import app.util.ScheduleDates
import app.util2.BooleanUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import design.components.DropdownMenuItemState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger
import app.repository.CheckoutRepository
import app.repository.CountryRepository
import app.repository.PreferencesRepository
import app.repository.StoreRepository
import validation.FieldsValidator

@HiltViewModel
class OrderFormViewModel @Inject constructor(
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    savedStateHandle: SavedStateHandle,
    preferencesRepository: PreferencesRepository,
    private val countryRepository: CountryRepository,
    private val fieldsValidator: FieldsValidator,
    private val storeRepository: StoreRepository,
) : ViewModel() {

    /**
     * Supplies orderCode, the key used to fetch the order, save edits and query store hours.
     */
    private val navArgs: OrderDetailArgs = OrderDetailArgs(savedStateHandle)

    private val _uiState = MutableStateFlow(OrderDetailUiState())
    val detailsState: StateFlow<OrderDetailUiState> = _uiState.asStateFlow()

    // One-time event carrying the updated order after a successful save
    private val _events = Channel<Order?>()
    /**
     * Channel() with no capacity is a rendezvous channel, so send in onSaveClick suspends until a
     * collector takes the order, and receiveAsFlow hands each order to only one collector.
     */
    val orderState = _events.receiveAsFlow()

    /**
     * WhileSubscribed(5000) keeps the preferences flow collected for five seconds after the last
     * subscriber leaves; false is shown until the first value arrives.
     */
    val isDarkTheme: StateFlow<Boolean> = preferencesRepository.userDataFlow()
        .map { it.isDarkTheme }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    init {
        Logger.log("init called")
        viewModelScope.launch {
            // Both requests start at once, so the wait is roughly the slower call rather than the
            // sum of both.
            val countriesDeferred = async { countryRepository.getPhonePrefixes() }
            val orderDeferred = async { orderRepository.getCheckout(navArgs.orderCode) }

            val countriesResult = countriesDeferred.await()
            val orderResult = orderDeferred.await()

            // screenLoading is cleared only when both calls succeed. If both fail, only the
            // countries error is shown.
            if (countriesResult is ApiResult.Success && orderResult is ApiResult.Success) {
                val countries = countriesResult.data
                val order = orderResult.data
                _uiState.update {
                    it.copy(
                        screenLoading = false,
                        order = order,
                        includeSpoon = BooleanUtils.isTrue(order.isGift),
                        phonePrefixes = countries
                    )
                }
            } else {
                if (countriesResult is ApiResult.Error) {
                    errorHandler.showError(countriesResult)
                } else if (orderResult is ApiResult.Error) {
                    errorHandler.showError(orderResult)
                }
            }
        }
        viewModelScope.launch {
            // Every state change that leaves order non-null emits that order again. flatMapLatest
            // then cancels the running loop, including its pending delay, and starts a new one
            // that emits at once.
            _uiState
                .mapNotNull { it.order }
                .flatMapLatest { order: Order ->
                    // Re-emit the order every 15 seconds while it is deliverable
                    flow {
                        // The condition is checked on the order captured when the loop started, so
                        // a status merged later only takes effect when a new state emission
                        // restarts the loop.
                        while (order.isDeliverableNow) {
                            emit(order)
                            delay(15000)
                        }
                    }
                }
                .flowOn(Dispatchers.IO)
                .collectLatest { order: Order ->
                    when (val driverLocationResult = orderRepository.fetchDriverLocation(order.orderId)) {
                        is ApiResult.Error -> errorHandler.showError(driverLocationResult)
                        is ApiResult.Success -> _uiState.update {
                            // The lambda reads the current state, not the polled order. A null
                            // status in the location keeps the order's existing status.
                            val driverLocation = driverLocationResult.data
                            it.copy(
                                driverLocation = driverLocation,
                                order = it.order?.copy(
                                    status = driverLocation.status ?: it.order.status
                                )
                            )
                        }
                    }
                }
        }
    }

    fun onIncludeSpoonChange(includeSpoon: Boolean) {
        Logger.log("onIncludeSpoonChange called: $includeSpoon")
        _uiState.update { it.copy(includeSpoon = includeSpoon) }
    }

    /**
     * Seeds the edit form from the saved order. The recipient phone is stored as prefix, space,
     * number; "+34 600111222" splits into "+34" and "600111222". With no space, substringBefore
     * and substringAfter both return the whole string.
     */
    fun onEditClick() {
        Logger.log("onEditClick called")
        _uiState.update { state ->
            val order = state.order
            val phone = order?.recipient?.phone
            val customCode = phone?.substringBefore(" ")
            val customPhone = phone?.substringAfter(" ")
            val isGift = BooleanUtils.isTrue(order?.isGift)
            val phonePrefixes = state.phonePrefixes
                .map { it.copy(selected = it.code == customCode) }
            val days = ScheduleDates.buildDayOptions()
            state.copy(
                editing = true,
                shippingAddress2 = order?.shippingAddress2,
                comment = order?.comment,
                includeSpoon = isGift,
                telephone = customPhone,
                phoneError = null,
                phonePrefixes = phonePrefixes,
                days = days
            )
        }
        // Assumes the day options built above yield a first available day with a non-null value;
        // otherwise !! throws NullPointerException.
        loadHours(_uiState.value.firstAvailableDay?.value!!)
    }

    fun onResetClick() {
        Logger.log("onResetClick called")
        // Only leaves edit mode. The edited fields stay in state until the next onEditClick
        // overwrites them.
        _uiState.update { it.copy(editing = false) }
    }

    fun onSaveClick() {
        Logger.log("onSaveClick called")
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true) }
            // Read after loading is set, so the request uses the fields as they are at this
            // moment.
            val state = _uiState.value
            // Rebuilds the format that onEditClick splits: prefix "+34" and telephone "600111222"
            // give "+34 600111222". A null telephone gives "+34 " with a trailing space.
            val phoneNumber = "${state.firstPhonePrefix?.code} ${state.telephone.orEmpty()}"
            val updateResult = orderRepository.updateOrder(
                navArgs.orderCode, state.shippingAddress2.orEmpty(), state.comment,
                state.deliveryTime, state.includeSpoon, phoneNumber
            )
            if (updateResult is ApiResult.Success) {
                val updatedOrder = updateResult.data
                val includeSpoon = BooleanUtils.isTrue(updatedOrder.includeSpoon)
                _uiState.update {
                    it.copy(
                        loading = false, editing = false,
                        order = it.order?.copy(
                            isGift = includeSpoon,
                            deliveryTime = updatedOrder.deliveryTime,
                            shippingAddress2 = updatedOrder.shippingAddress2,
                            comment = updatedOrder.comment.orEmpty(),
                            sender = updatedOrder.sender,
                            recipient = updatedOrder.recipient,
                        ),
                        includeSpoon = includeSpoon
                    )
                }
                // Emits the merged order to the screen's collector. This suspends until the
                // collector receives it.
                _events.send(_uiState.value.order)
            } else if (updateResult is ApiResult.Error) {
                _uiState.update { it.copy(loading = false) }
                // This exact server message is treated as a no-op save: the form closes without
                // showing an error.
                if (updateResult.errorMessage == "You did not make any changes.") {
                    _uiState.update { it.copy(editing = false) }
                } else {
                    errorHandler.showError(updateResult)
                }
            }

        }
    }

    fun onShippingAddress2Change(shippingAddress2: String) {
        Logger.log("onShippingAddress2Change called: $shippingAddress2")
        _uiState.update { it.copy(shippingAddress2 = shippingAddress2) }
    }

    fun onCommentChange(comment: String) {
        Logger.log("onCommentChange called: $comment")
        _uiState.update { it.copy(comment = comment) }
    }

    fun onPhoneChange(telephone: String) {
        Logger.log("onPhoneChange called: $telephone")
        _uiState.update {
            // Validation runs on every keystroke, and its result replaces any earlier phone error.
            it.copy(
                telephone = telephone,
                phoneError = fieldsValidator.validatePhone(telephone)
            )
        }
    }

    fun onPhonePrefixSelected(phonePrefix: PhonePrefix) {
        Logger.log("onPhonePrefixSelected called: $phonePrefix")
        _uiState.update { state ->
            val phonePrefixes = state.phonePrefixes.map { it.copy(selected = it.id == phonePrefix.id) }
            // The number is cleared and its error dropped when the prefix changes. A prefix is
            // marked selected when its id matches the chosen one.
            state.copy(telephone = null, phoneError = null, phonePrefixes = phonePrefixes)
        }
    }

    fun onPhoneError(error: GenericError) {
        Logger.log("onPhoneError called: $error")
        _uiState.update { it.copy(phoneError = error) }
    }

    fun onDaySelected(day: DropdownMenuItemState) {
        Logger.log("onDaySelected called: $day")
        _uiState.update { state ->
            val newList = state.days.map { it.copy(isSelected = it == day) }
            state.copy(days = newList)
        }
        // Fetches hours for the chosen day, replacing the current hour list.
        loadHours(day.value)
    }

    fun onHourSelected(hour: DropdownMenuItemState) {
        Logger.log("onHourSelected called: $hour")
        _uiState.update { state ->
            val newList = state.hours.map { it.copy(isSelected = it.value == hour.value) }
            state.copy(hours = newList)
        }
    }

    /**
     * Shares the loading flag with onSaveClick. Each call launches its own request, and whichever
     * finishes last sets the hour list.
     */
    private fun loadHours(day: String) {
        Logger.log("getHours called: $day")
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true) }
            when (val hoursResult = storeRepository.getStoreHours(navArgs.orderCode, day)) {
                is ApiResult.Error -> {
                    _uiState.update { it.copy(loading = false) }
                    errorHandler.showError(hoursResult)
                }

                is ApiResult.Success -> {
                    val hours = hoursResult.data
                    _uiState.update {
                        it.copy(
                            loading = false,
                            hours = ScheduleDates.buildTimeSlots(hours)
                        )
                    }
                }
            }
        }
    }
}
