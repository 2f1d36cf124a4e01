/*
 * Drives the single product screen. On creation it watches the stored cart and, for each distinct
 * cart value, reloads the product named by the saved route arguments and chooses which action the
 * button offers. Quantity changes only update the shared uiState. The button handler reads a
 * snapshot of that state and the current cart, then adds or updates an order line. The screen
 * observes uiStateFlow and isLoadingFlow, which are read-only views over private mutable flows
 * that only this class writes.
 */
package singleproduct

import analytics.AppAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import design.components.ProductAction
import app.checkout2.ErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger
import app.util2.CartUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.checkout.OrderItemInput
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.ProductRepository

@HiltViewModel
class SingleProductViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val appAnalytics: AppAnalytics,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    /**
     * The product id, redeemable id, deal id, order product id and points all come from these
     * saved route arguments.
     */
    private val savedArgs = ProductRouteArgs(savedStateHandle)

    /**
     * points has no default in the state class, so it must be supplied when the initial state is
     * built.
     */
    private val uiState =
        MutableStateFlow(SingleProductUiState(points = savedArgs.points))
    val uiStateFlow: StateFlow<SingleProductUiState> = uiState.asStateFlow()

    private val isLoadingState = MutableStateFlow(false)
    val isLoadingFlow = isLoadingState.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            // distinctUntilChanged skips equal cart values. collectLatest cancels a load that is
            // still running when a new cart arrives, so only the newest cart's result is applied.
            preferencesRepository.cartFlow()
                .distinctUntilChanged()
                .collectLatest { cart ->
                    uiState.update { it.copy(isScreenLoading = true) }

                    when (val result = productRepository.getProduct(savedArgs.productId, savedArgs.redeemableId)) {
                        is ApiResult.Error -> {
                            errorHandler.showError(result)
                        }
                        is ApiResult.Success -> {
                            val product = result.data
                            // An orderProductId means an existing cart line is being edited, and
                            // that takes priority over location. If a location is set the item can
                            // be added; otherwise availability must be checked first.
                            val actionState = when {
                                savedArgs.orderProductId != null -> ProductAction.UPDATE_ORDER
                                CartUtils.hasLocation(cart) -> ProductAction.ADD_TO_ORDER
                                else -> ProductAction.CHECK_LOCAL_AVAILABILITY
                            }

                            // Runs only when editing a cart line: it logs an analytics event and a
                            // crash breadcrumb, then seeds the quantity from that cart line.
                            savedArgs.orderProductId?.let { orderProductId ->
                                appAnalytics.logEvent("view_item") {
                                    mapOf(
                                        "item_id" to product.id,
                                        "item_name" to product.name,
                                        "item_price" to product.price.toString()
                                    )
                                }
                                FirebaseCrashlytics.getInstance().log(
                                    "SingleProductViewModel: cartOrderCode: ${cart.cartOrderCode} storeId: ${cart.storeId} orderProductId: ${savedArgs.orderProductId} product: $product"
                                )

                                val cartLine = orderRepository.getCartLine(orderProductId)
                                // If there is no cart line, the current quantity is kept, which is
                                // 1 on first load.
                                uiState.update { it.copy(quantity = cartLine?.quantity ?: it.quantity) }
                            }

                            // Applied after the quantity update, so the product and button state
                            // arrive together as screen loading is cleared.
                            uiState.update {
                                it.copy(
                                    isScreenLoading = false,
                                    product = product,
                                    actionButtonState = actionState,
                                    orderProductId = savedArgs.orderProductId
                                )
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    fun addQuantity() {
        Logger.log("addQuantity called")
        uiState.update { it.copy(quantity = it.quantity + 1) }
    }

    fun clearSelections() {
        Logger.log("clearSelections called")
        uiState.update { it.copy(quantity = 1) }
    }

    fun removeQuantity() {
        Logger.log("removeQuantity called")
        // Quantity never drops below 1: 3 becomes 2, while 1 stays 1.
        uiState.update { it.copy(quantity = if (it.hasMultipleQuantity) it.quantity - 1 else 1) }
    }

    fun onProductActionButtonClick() {
        Logger.log("onProductActionButtonClick called")

        viewModelScope.launch {
            // The snapshot is taken before suspending on the cart read, so quantity changes made
            // during that read are not sent.
            val currentState = uiState.value
            // If the cart flow ends without emitting, nothing is sent and isLoading is left
            // unchanged.
            val cart = preferencesRepository.cartFlow().firstOrNull() ?: return@launch

            uiState.update { it.copy(isLoading = true) }

            val orderItem = OrderItemInput(
                orderCode = cart.cartOrderCode,
                product = currentState.product.id,
                quantity = currentState.quantity,
                orderProductId = currentState.orderProductId,
                redeemableId = savedArgs.redeemableId,
                dealId = savedArgs.dealId
            )

            // Only ADD_TO_ORDER and UPDATE_ORDER send a request; any other action ends the
            // coroutine here.
            when (val result = when (currentState.actionButtonState) {
                ProductAction.ADD_TO_ORDER -> orderRepository.addToOrder(orderItem)
                ProductAction.UPDATE_ORDER -> orderRepository.updateOrder(orderItem)
                else -> return@launch
            }) {
                is ApiResult.Error -> {
                    // On error, the button's loading flag is cleared before the error is shown.
                    uiState.update { it.copy(isLoading = false) }
                    errorHandler.showError(result)
                }
                is ApiResult.Success -> {
                    // Success sets the separate isLoadingFlow to true; uiState.isLoading is not
                    // reset in this branch.
                    isLoadingState.update { true }
                }
                else -> {}
            }
        }
    }
}
