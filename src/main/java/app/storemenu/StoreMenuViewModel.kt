/*
 * Loads one menu category for display and lets the user add a product from it to the current
 * order. On creation it watches the saved cart's store id and, for each distinct id, fetches that
 * store's categories and publishes the one whose id matches the route slug through uiStateFlow.
 * addProduct reads the current cart, sends a one-unit item under its order code, and sets
 * addingFlow to true for the length of the request. Failed calls from either path go to the error
 * handler.
 */
package app.storemenu

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.OrderItemInput
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.product.Product
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.StoreMenuRepository
import app.result.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StoreMenuViewModel @Inject constructor(
    private val storeMenuRepository: StoreMenuRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Route arguments; slug is compared with category ids to pick the category to show.
     */
    private val savedState = CategoryRouteArgs(savedStateHandle)

    /**
     * Starts as Loading and is set back to Loading on each store change before the new menu
     * arrives.
     */
    private val _uiStateFlow = MutableStateFlow<CategoryState>(CategoryState.Loading)
    val uiStateFlow: StateFlow<CategoryState> = _uiStateFlow.asStateFlow()

    private val _addingFlow = MutableStateFlow(false)
    val addingFlow: StateFlow<Boolean> = _addingFlow.asStateFlow()

    init {
        Logger.log("init called")

        viewModelScope.launch {
            val slug = savedState.slug
            // With no slug there is nothing to match, so no collection starts and the state stays
            // Loading.
            if (slug.isEmpty()) {
                return@launch
            }

            // Reload the menu whenever the cart's store changes
            preferencesRepository.cartFlow()
                .map { it.storeId }
                .distinctUntilChanged()
                .collectLatest { storeId ->

                    _uiStateFlow.value = CategoryState.Loading

                    // Because collectLatest is used, a store change while this request runs
                    // cancels it, so switching quickly from store A to store B shows only B's
                    // menu.
                    when (val response = storeMenuRepository.getMenuCategories(storeId)) {
                        is ApiResult.Error -> {
                            errorHandler.showError(response)
                            return@collectLatest
                        }

                        is ApiResult.Success -> {
                            // If this store has no category with the slug's id, the state stays
                            // Loading.
                            val menu = response.data.firstOrNull { it.id == slug }
                            if (menu == null) {
                                return@collectLatest
                            }

                            // Reads the current cart once for the success state; this value may be
                            // null.
                            val cart = preferencesRepository.cartFlow().firstOrNull()

                            _uiStateFlow.value = CategoryState.Success(
                                name = menu.name,
                                menus = menu.menus,
                                user = cart
                            )
                        }
                    }
                }
        }
    }

    fun addProduct(product: Product) {
        Logger.log("addProduct called: $product")

        viewModelScope.launch {
            // Without a cart or an order code nothing is sent and addingFlow stays false.
            val cart = preferencesRepository.cartFlow().firstOrNull() ?: return@launch
            val orderCode = cart.cartOrderCode ?: return@launch

            _addingFlow.value = true

            val input = OrderItemInput(
                orderCode = orderCode,
                product = product.id,
                quantity = 1
            )
            val response = orderRepository.addToOrder(input)

            if (response is ApiResult.Error) {
                errorHandler.showError(response)
            }

            // Cleared after both a successful and a failed response.
            _addingFlow.value = false
        }
    }
}
