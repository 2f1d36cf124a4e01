/*
 * Shows the products of one menu collection, chosen by a slug from saved navigation state, and
 * adds products to the current cart's order. At creation it watches the stored cart. Each time the
 * cart's store id changes, it refetches that store's menus, finds the collection with the matching
 * slug, and publishes that collection's name, its products and the cart as screen state. Adding a
 * product reads the cart once, sends a quantity-one item for its order code, and raises a loading
 * flag around the call. Errors from both paths go to the error handler.
 */
package app.order3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.OrderItemInput
import app.product.Product
import app.checkout2.ErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.logging.Logger
import app.result.ApiResult
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.StoreMenuRepository
import app.repository.UserRepository

@HiltViewModel
class OrderViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val storeMenuRepository: StoreMenuRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    /**
     * Only the slug from these arguments is read in this class.
     */
    private val menuSlugArgs = MenuSlugArgs(savedStateHandle)

    /**
     * Stays Loading if the slug is empty, the fetch fails or no collection matches.
     */
    private val _uiState = MutableStateFlow<ProductsState>(ProductsState.Loading)
    val uiState = _uiState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            val slug = menuSlugArgs.slug
            // With an empty slug nothing is collected, so uiState never leaves Loading.
            if (slug.isNotEmpty()) {
                // Reload the menu whenever the cart's store changes
                preferencesRepository.cartFlow().map {
                    it.storeId
                }.distinctUntilChanged().collectLatest {
                    _uiState.update { ProductsState.Loading }
                    when (val result = storeMenuRepository.fetchMenus(it)) {
                        is ApiResult.Error -> {
                            errorHandler.showError(result)
                        }

                        is ApiResult.Success -> {
                            // Searches the collections of every returned menu. find keeps only the
                            // first slug match, so a later duplicate is ignored.
                            val selectedMenu = result.data.flatMap { it.productCollections }.find {
                                it.slug == slug
                            }
                            if (selectedMenu != null) {
                                // Reads the cart again to pass the whole cart on. A null from
                                // firstOrNull is passed through as user.
                                preferencesRepository.cartFlow().firstOrNull().let {
                                    _uiState.update { _ ->
                                        ProductsState.Success(
                                            name = selectedMenu.name,
                                            products = selectedMenu.products,
                                            user = it
                                        )
                                    }
                                }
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
            // Returns quietly when there is no cart or no order code, so the loading flag is never
            // raised.
            val currentCart = preferencesRepository.cartFlow().firstOrNull() ?: return@launch
            val orderCode = currentCart.cartOrderCode ?: return@launch
            _isLoading.update { true }
            when (val result = orderRepository.addToOrder(
                OrderItemInput(
                    orderCode = orderCode,
                    product = product.id,
                    quantity = 1
                )
            )) {
                is ApiResult.Error -> {
                    errorHandler.showError(result)
                }

                is ApiResult.Success -> {}
            }
            // Cleared after both results, so the indicator also stops after an error is shown.
            _isLoading.update { false }

        }
    }
}
