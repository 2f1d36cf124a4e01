/*
 * Loads the "for-you" product list for whichever store the cart points at, and adds single
 * products to the cart's order. The init collector watches the cart's storeId. Each distinct value
 * resets the menu to Loading, fetches menus and publishes the matching products with a fresh cart
 * snapshot. addProduct needs a cart with an order code and raises the loading flag around the add
 * call. Errors from either path go to the error handler, not into the state flows.
 */
package app.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import app.checkout.OrderItemInput
import app.checkout2.ErrorHandler
import app.result.ApiResult
import app.product.Product
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.StoreMenuRepository
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StoreMenuViewModel @Inject constructor(
    private val storeMenuRepository: StoreMenuRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    /**
     * Only the init collector writes this state.
     */
    private val _menuState = MutableStateFlow<FeaturedState>(FeaturedState.Loading)
    val menuStateFlow = _menuState.asStateFlow()

    /**
     * True while an addToOrder call is in flight.
     */
    private val _loadingState = MutableStateFlow(false)
    val loadingStateFlow = _loadingState.asStateFlow()

    init {
        Logger.info("init called")
        viewModelScope.launch {
            // collectLatest cancels an unfinished fetch when storeId changes, so an older store's
            // result cannot overwrite a newer one.
            preferencesRepository
                .cartFlow()
                .map { it.storeId }
                .distinctUntilChanged()
                .collectLatest { storeId ->
                    _menuState.update { FeaturedState.Loading }
                    // On error the state stays Loading, as set just above.
                    when (val result = storeMenuRepository.getStoreMenus(storeId)) {
                        is ApiResult.Error -> errorHandler.showError(result)
                        is ApiResult.Success -> {
                            // With no menu labelled "for-you", the state likewise stays Loading.
                            val forYou = result.data.firstOrNull { it.label == "for-you" } ?: return@collectLatest
                            val cart = preferencesRepository.cartFlow().firstOrNull()
                            _menuState.update { FeaturedState.Success(forYou.products, cart) }
                        }
                    }
                }
        }
    }

    fun addProduct(product: Product) {
        Logger.info("addProduct called: $product")
        viewModelScope.launch {
            // Without a cart or order code, nothing happens and the loading flag is untouched.
            val cart = preferencesRepository.cartFlow().firstOrNull() ?: return@launch
            val orderCode = cart.cartOrderCode ?: return@launch

            _loadingState.update { true }
            val result =
                orderRepository.addToOrder(
                    OrderItemInput(orderCode = orderCode, product = product.id, quantity = 1),
                )
            when (result) {
                is ApiResult.Error -> errorHandler.showError(result)
                is ApiResult.Success -> Unit
            }
            // Cleared after both outcomes.
            _loadingState.update { false }
        }
    }
}
