/*
 * Drives the home screen by turning preference flows and repository calls into StateFlows that a
 * UI collects. Two coroutines started in init follow the login state. One reloads order-again
 * products when login or store id changes. The other reloads loyalty data when login or loyalty
 * type changes, and moves the user state from Loading to Guest or LoggedIn. addProduct adds one
 * unit of a product to the cart's order and raises a loading flag while that call runs. Repository
 * errors go to the error handler instead of into the state flows.
 */
package app.ui.home

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import app.checkout.OrderItemInput
import app.checkout2.ErrorHandler
import app.result.ApiResult
import app.user.LoyaltyType
import app.product.Product
import app.repository.CheckoutRepository
import app.repository.LoyaltyRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.logging.Logger

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val loyaltyRepository: LoyaltyRepository,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    /**
     * Starts as Loading and is set again by the second init coroutine on every login or
     * loyalty-type change.
     */
    private val _checkoutStateFlow = MutableStateFlow<UserState>(UserState.Loading)
    val uiState: StateFlow<UserState> = _checkoutStateFlow.asStateFlow()

    /**
     * Emits false until the preferences flow delivers a value; WhileSubscribed(5000) keeps the
     * upstream running for five seconds after the last collector leaves.
     */
    val booleanState: StateFlow<Boolean> = preferencesRepository.userDataFlow()
        .map { it.isDarkTheme }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Null while logged out and before the first successful product fetch.
     */
    private val _orderStateFlow = MutableStateFlow<HomeOrderAgainProductsUiState?>(null)
    val rewardsState: StateFlow<HomeOrderAgainProductsUiState?> = _orderStateFlow.asStateFlow()

    /**
     * Null until a loyalty fetch succeeds; after that it keeps its last value across logout and
     * type changes.
     */
    private val _resultState50Flow = MutableStateFlow<LoyaltyState?>(null)
    val statusState: StateFlow<LoyaltyState?> = _resultState50Flow.asStateFlow()

    /**
     * True only between the cart checks passing and addToOrder returning.
     */
    private val _addToCart = MutableStateFlow(false)
    val isLoadingState = _addToCart.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            preferencesRepository.setVerificationAction(null)
            val authFlow = preferencesRepository.cartFlow()
                .map { it.isLoggedIn to it.storeId }
                .distinctUntilChanged()
            // The pair includes storeId, so a store change while logged in also refetches even
            // though the lambda ignores it; collectLatest cancels a fetch still running when a new
            // pair arrives.
            authFlow.collectLatest { (isLoggedIn, _) ->
                if (!isLoggedIn) {
                    _orderStateFlow.update { null }
                    return@collectLatest
                }
                val apiResult = userRepository.fetchOrderAgainProducts()
                when (apiResult) {
                    is ApiResult.Success -> {
                        // The cart is read once after the fetch, so later cart changes do not
                        // update this state unless login or store changes.
                        val cartState = preferencesRepository.cartFlow().first()
                        _orderStateFlow.update {
                            HomeOrderAgainProductsUiState(
                                products = apiResult.data,
                                cart = cartState
                            )
                        }
                    }
                    is ApiResult.Error -> {
                        // On error the previous products stay in place.
                        errorHandler.showError(apiResult)
                    }
                }
            }
        }
        viewModelScope.launch {
            val authFlow = preferencesRepository.cartFlow()
                .map { it.isLoggedIn }
                .distinctUntilChanged()
            val redeemFlow = preferencesRepository.userDataFlow()
                .map { it.loyaltyType }
                .distinctUntilChanged()
            // combine emits only after both flows have produced a value, then again whenever
            // either one changes.
            authFlow.combine(redeemFlow) { isLoggedIn, loyaltyType ->
                isLoggedIn to loyaltyType
            }.collectLatest { (isLoggedIn, loyaltyType) ->
                _checkoutStateFlow.update { UserState.Loading }
                // Loading is published first, so the UI passes through Loading on every change,
                // even for guests.
                if (!isLoggedIn) {
                    _checkoutStateFlow.update { UserState.Guest }
                    return@collectLatest
                }
                // Only EZDINE and PUNCHH load loyalty data. Other types leave statusState
                // unchanged.
                when (loyaltyType) {
                    LoyaltyType.EZDINE -> {
                        val apiResult = loyaltyRepository.fetchLoyalty()
                        when (apiResult) {
                            is ApiResult.Success -> {
                                _resultState50Flow.update { LoyaltyState.Ezdine(apiResult.data) }
                            }
                            is ApiResult.Error -> {
                                errorHandler.showError(apiResult)
                            }
                        }
                    }
                    LoyaltyType.PUNCHH -> {
                        val apiResult = loyaltyRepository.fetchLoyaltyProfile()
                        when (apiResult) {
                            is ApiResult.Success -> {
                                _resultState50Flow.update { LoyaltyState.Punchh(apiResult.data) }
                            }
                            is ApiResult.Error -> {
                                errorHandler.showError(apiResult)
                            }
                        }
                    }
                    else -> {}
                }
                // Reached after a loyalty error as well, so a failed fetch still ends in LoggedIn
                // with the old loyalty state.
                _checkoutStateFlow.update { UserState.LoggedIn }
            }
        }
    }

    fun addProduct(product: Product) {
        Logger.log("addProduct called: $product")
        viewModelScope.launch {
            // With no cart or no order code the call returns without raising the loading flag or
            // reporting anything.
            val cart = preferencesRepository.cartFlow().first() ?: return@launch
            val orderCode = cart.cartOrderCode ?: return@launch
            _addToCart.update { true }
            val input = OrderItemInput(
                orderCode = orderCode,
                product = product.id,
                quantity = 1
            )
            val apiResult = orderRepository.addToOrder(input)
            when (apiResult) {
                is ApiResult.Success -> {}
                is ApiResult.Error -> {
                    errorHandler.showError(apiResult)
                }
            }
            // Cleared after both success and error, so the flag only covers the addToOrder
            // request.
            _addToCart.update { false }
        }
    }
}
