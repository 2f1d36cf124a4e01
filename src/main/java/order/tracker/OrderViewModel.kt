/*
 * Loads one order by the tracking id kept in saved state, publishes it through a single state
 * flow, and, while that order is deliverable, keeps fetching the driver location and merges the
 * returned location and status back into the same state. Both coroutines start in init on
 * viewModelScope. The polling coroutine watches the state, so it does nothing until the first load
 * stores an order. The dark-theme preference is exposed separately.
 */
package order.tracker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.ErrorHandler
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.logging.Logger
import app.order.ui.ActiveOrderState
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class OrderTrackerViewModel @Inject constructor(
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val savedState = TrackingArgs(savedStateHandle)

    /**
     * Single mutable source behind uiState; both coroutines below write to it only through update.
     */
    private val state = MutableStateFlow(OrderTrackerUiState())
    val uiState: StateFlow<OrderTrackerUiState> = state.asStateFlow()

    /**
     * WhileSubscribed(5_000) keeps collecting preferences for five seconds after the last
     * subscriber leaves, and the value reads false until the first preference arrives.
     */
    val isDarkTheme: StateFlow<Boolean> = flow {
        preferencesRepository.userDataFlow().collect { user ->
            emit(user.isDarkTheme)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false)

    init {
        Logger.log("init called")
        viewModelScope.launch {
            val result = orderRepository.getOrder(savedState.trackingId)
            // Results that are neither Success nor Error leave the state unchanged, including
            // screenLoading.
            if (result is ApiResult.Success) {
                state.update {
                    val order = ActiveOrderState(
                        order = result.data
                    )
                    it.copy(screenLoading = false, activeOrder = order)
                }
            } else {
                if (result is ApiResult.Error) {
                    state.update { it.copy(screenLoading = false) }
                    errorHandler.showError(result)
                }
            }
        }

        viewModelScope.launch {
            // Poll the driver location every 15 seconds while the order can still be delivered
            state.map {
                it.activeOrder?.order
            }.filterNotNull().transformLatest {
                var order = it
                emitAll(flow {
                    while (order.isDeliverableNow) {
                        emit(order)
                        delay(15 * 1000)
                    }
                })
            }.flowOn(Dispatchers.IO).collectLatest {
                val response = orderRepository.fetchDriverLocation(it.orderId)
                if (response is ApiResult.Error) {
                    errorHandler.showError(response)
                } else if (response is ApiResult.Success) {
                    state.update { state ->
                        state.copy(
                            activeOrder = state.activeOrder?.copy(
                                order = it.copy(status = response.data.status ?: it.status),
                                driverLocation = response.data
                            )
                        )
                    }
                }
            }
        }
    }

}
