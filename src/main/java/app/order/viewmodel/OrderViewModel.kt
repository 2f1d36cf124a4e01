/*
 * Loads one named menu from the store behind the current cart and lets the user add its products
 * to the cart's order. On creation, a coroutine follows the stored cart and restarts the menu
 * fetch whenever the cart's store id changes. It publishes Loading, then Success with the menu
 * whose slug matches the saved argument, and sends failures to the error handler. addProduct posts
 * a quantity-one item to the cart's order code and raises the loading flag while the request runs.
 */
package app.order.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.OrderItemInput
import app.checkout2.ErrorHandler
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.StoreMenuRepository
import app.logging.Logger
import app.product.Product
import app.result.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderViewModel @Inject constructor(
    private val storeMenuRepository: StoreMenuRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    private val stateHolder = MenuArgs(savedStateHandle)
    /**
     * Starts as Loading and stays Loading after a failed fetch or when no menu matches, because
     * neither path sets another state.
     */
    private val uiState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    val uiStateFlow = uiState.asStateFlow()

    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            val slug = stateHolder.slug
            // With an empty slug nothing is collected, so the state never leaves Loading.
            if (slug.isNotEmpty()) {
                // Reload the menu whenever the cart's store changes
                preferencesRepository.cartFlow().map { it!!.storeId }.distinctUntilChanged().collectLatest { id ->
                    uiState.update { ProductsState.Loading }
                    val response = storeMenuRepository.getStoreMenus(id)
                    when (response) {
                        is ApiResult.Error -> {
                            errorHandler.showError(response)
                        }

                        is ApiResult.Success -> {
                            // If no menu has this slug, only the current collection ends, and the
                            // next store change tries again.
                            val menu = response.data.firstOrNull { it.slug == slug }
                                ?: return@collectLatest
                            // The cart is read again so the state carries the whole cart, not just
                            // the store id mapped above.
                            val cart = preferencesRepository.cartFlow().first()

                            uiState.update {
                                ProductsState.Success(
                                    name = menu.name, products = menu.products, user = cart
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun addProduct(product: Product) {
        Logger.log("addProduct called: $product")
        viewModelScope.launch {
            // A missing cart or order code ends the call without touching the loading flag.
            val cart = preferencesRepository.cartFlow().first() ?: return@launch
            val cartOrderCode = cart.cartOrderCode ?: return@launch
            loading.update { true }
            val response = orderRepository.addToOrder(
                OrderItemInput(
                    orderCode = cartOrderCode,
                    product = product.id,
                    quantity = 1
                )
            )
            when (response) {
                is ApiResult.Error -> {
                    errorHandler.showError(response)
                }

                is ApiResult.Success -> {
                }
            }
            // Cleared after either result, since success needs no further action here.
            loading.update { false }
        }
    }
}
