/*
 * A Hilt view model that keeps one order-history UI state and fills it from coroutines started in
 * init. The first reloads active orders whenever the login flag or the order code flow emits. The
 * second polls driver locations for deliverable active orders. The third loads one page of
 * completed orders. Every writer goes through update on the same state flow, so each change copies
 * the current state and replaces only its own fields. Logging out resets the whole state to the
 * empty value, and UI callbacks either patch the state or restart the completed-orders loader for
 * another page.
 */
package app.orderhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.order.ui.ActiveOrderState
import app.order2.Order
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.result.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val errorHandler: ErrorHandler,
    private val orderRepository: CheckoutRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * Single source of truth for the screen; it starts in the loading state and is only ever
     * changed through update.
     */
    private val ordersState = MutableStateFlow(OrderHistoryUiState.loading)

    /**
     * Holds the running completed-orders loader so that a new page request can cancel it before
     * starting another.
     */
    private var completedOrdersJob: Job? = null

    val uiState = ordersState.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the preference subscription alive for five seconds after the
     * last collector leaves, and the flag reads false until the first value arrives.
     */
    val preferenceFlow = preferencesRepository.userDataFlow()
        .map { it.isDarkTheme }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    init {
        Logger.log("init called")
        viewModelScope.launch {
            // combine emits on every order code emission even when the login flag is unchanged, so
            // active orders are refetched. collectLatest cancels a fetch still in flight when a
            // newer emission arrives.
            preferencesRepository.cartFlow()
                .map { it.isLoggedIn }
                .distinctUntilChanged()
                .combine(
                    orderRepository
                        .orderCodeFlow
                ) { isLoggedIn, orderCode -> isLoggedIn }
                .collectLatest { isLoggedIn ->
                    if (isLoggedIn.not()) {
                        // The empty state replaces every field, including completed orders and all
                        // loading flags.
                        ordersState.update { OrderHistoryUiState.empty }
                        return@collectLatest
                    }

                    val orders = userRepository.fetchActiveOrders()

                    // On error the state is left untouched, so the loading flags keep their
                    // current values.
                    when (orders) {
                        is ApiResult.Error -> {
                            errorHandler.showError(orders)
                        }

                        is ApiResult.Success -> {
                            // The orders are keyed by id below; if two orders share an id, the
                            // later one wins.
                            val activeOrders = orders.data.map(::ActiveOrderState)

                            ordersState.update {
                                it.copy(
                                    activeOrders = activeOrders.associateBy { it.order.id },
                                    loading = false,
                                    activeOrdersLoading = false,
                                )
                            }
                        }
                    }
                }
        }

        // Refreshes driver locations of deliverable orders every 15 seconds while the set of active orders is unchanged
        viewModelScope.launch {
            // Only a change in the set of order ids restarts polling. Status or location edits to
            // existing orders produce equal key sets and are dropped here.
            ordersState
                .map { it.activeOrders }
                .distinctUntilChanged { old, new -> old.keys == new.keys }
                .transformLatest { orders ->
                    emitAll(
                        flow {
                            // The deliverable ids are taken once per key set. For example, three
                            // active orders with two deliverable now yield those two ids every 15
                            // seconds; with none deliverable the loop never runs and polling stops
                            // until the key set changes.
                            val orderIds = orders
                                .filter { it.value.order.isDeliverableNow }
                                .keys

                            while (orderIds.isNotEmpty()) {
                                emit(orderIds)
                                // transformLatest cancels this loop as soon as a new key set
                                // arrives.
                                delay(15000)
                            }
                        }
                    )
                }
                .flowOn(Dispatchers.Default)
                .collectLatest { orderIds ->
                    val jobs = orderIds.map { id ->
                        async {
                            // One async per id runs the location fetches concurrently.
                            val location = orderRepository.fetchDriverLocation(id)
                            when (location) {
                                is ApiResult.Error -> errorHandler.showError(location)
                                is ApiResult.Success -> {
                                    // Merging through update against the latest state keeps
                                    // concurrent results from overwriting each other. An order
                                    // removed in the meantime is skipped by the null check, and
                                    // the old status stays when the location carries none.
                                    ordersState.update {
                                        val updatedActiveOrders = it.activeOrders.toMutableMap()
                                        updatedActiveOrders[id]?.let { activeOrderState ->
                                            updatedActiveOrders[id] = activeOrderState.copy(
                                                order = activeOrderState.order.copy(
                                                    status = location.data.status
                                                        ?: activeOrderState.order.status
                                                ),
                                                driverLocation = location.data
                                            )
                                        }

                                        it.copy(
                                            activeOrders = updatedActiveOrders.toMap()
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Waits for every fetch of this round; collectLatest cancels them if the next
                    // emission comes first.
                    jobs.joinAll()
                }
        }

        launchCompletedOrders(page = 1)
    }

    private fun launchCompletedOrders(page: Int) {
        Logger.log("launchCompletedOrders called: $page")
        // Stops the previous page load so two pages never write completedOrders at once.
        completedOrdersJob?.cancel()

        completedOrdersJob = viewModelScope.launch {
            preferencesRepository
                .cartFlow()
                .map { it.isLoggedIn }
                .distinctUntilChanged()
                .collectLatest { isLoggedIn ->
                    if (isLoggedIn.not()) {
                        ordersState.update { OrderHistoryUiState.empty }
                        return@collectLatest
                    }

                    // Saved before clearing so the error branch can put it back.
                    val previousCompletedOrders = ordersState.value.completedOrders
                    // While completedOrdersLoading is true the list is not cleared and the page
                    // spinner is not shown.
                    if (ordersState.value.completedOrdersLoading.not())
                        ordersState.update { it.copy(completedOrders = emptyList(), pageLoading = true) }

                    // Five orders per page
                    val orders = userRepository.fetchCompletedOrders(
                        limit = 5,
                        offset = (5 * page) - 5
                    )

                    when (orders) {
                        is ApiResult.Error -> {
                            // On error the previous list is restored and the page spinner
                            // cleared; the other loading flags keep their previous values.
                            ordersState.update {
                                it.copy(completedOrders = previousCompletedOrders, pageLoading = false)
                            }
                            errorHandler.showError(orders)
                        }

                        is ApiResult.Success -> {
                            // showSeeMoreOrders below is true only when not all orders are shown
                            // and there are more than three; totalOrders 4 gives true. After
                            // onSeeMoreOrdersClick sets showingAllOrders, later pages keep it
                            // false.
                            val uiModel = orders.data

                            ordersState.update {
                                it.copy(
                                    completedOrders = uiModel.orders,
                                    loading = false,
                                    completedOrdersLoading = false,
                                    showSeeMoreOrders = !it.showingAllOrders && uiModel.totalOrders > 3,
                                    totalPagesOfCompletedOrders = uiModel.totalPages,
                                    currentPageOfCompletedOrders = page,
                                    pageLoading = false
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Replaces only an order already present in the active map, keeping its driver location; ids
     * not in the map are ignored.
     */
    fun onOrderUpdate(order: Order) {
        Logger.log("onOrderUpdate called: $order")
        ordersState.update {
            val activeOrders = it.activeOrders.toMutableMap()
            activeOrders[order.id]?.let { activeOrderState ->
                activeOrders[order.id] = activeOrderState.copy(
                    order = order
                )
            }

            it.copy(
                activeOrders = activeOrders
            )
        }
    }

    /**
     * Restarting the loader also re-subscribes to the login flag; page 3 requests offset 10.
     */
    fun onPageClick(page: Int) {
        Logger.log("onPageClick called: $page")
        launchCompletedOrders(page = page)
    }

    /**
     * Hides the button for good, because later page loads check showingAllOrders.
     */
    fun onSeeMoreOrdersClick() {
        Logger.log("onSeeMoreOrdersClick called")
        ordersState.update {
            it.copy(showSeeMoreOrders = false, showingAllOrders = true)
        }
    }
}
