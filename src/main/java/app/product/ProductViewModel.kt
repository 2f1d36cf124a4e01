/*
 * Runs a product detail screen. It loads a product and its option presets for the current cart,
 * tracks the user's option selections and quantity, and submits them to the order repository as a
 * new or updated order line. Loading starts in init and reruns on each non-null cart emission,
 * while the click handlers only edit the in-memory selection state. Selections are held as a map
 * from option id to a list of values, and a value listed twice counts as two units. The submit
 * step reads that state and sets busyState after a successful write.
 */
package app.product

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AppAnalytics
import app.util2.CartUtils
import app.checkout.OrderItemInput
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.ProductRepository
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.product.ProductOption
import app.product.ProductOptionValue
import app.product.ProductPreset
import app.result.ApiResult
import app.util2.QuantityUtils
import app.util2.removeLast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.google.firebase.crashlytics.FirebaseCrashlytics
import design.components.ProductAction
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen arguments such as product, redeemable, deal and order-line ids are read through
 * savedState, which wraps the injected SavedStateHandle.
 */
@HiltViewModel
class ProductViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val appAnalytics: AppAnalytics,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    private val savedState = SavedStateWrapper(savedStateHandle)

    /**
     * Only points is seeded from saved state at construction, and the product, presets and action
     * stay at their defaults until the first load succeeds.
     */
    private val _uiState = MutableStateFlow(BoxProductUiState(points = savedState.points))
    val uiState = _uiState.asStateFlow()

    /**
     * Set to true only on a successful add or update, and nothing in this class sets it back to
     * false.
     */
    private val _busyState = MutableStateFlow(false)
    val busyState = _busyState.asStateFlow()

    init {
        Logger.log("init called")

        viewModelScope.launch {
            // collectLatest cancels an unfinished load when a new cart arrives, so the latest
            // storeId wins, and null carts never start a load.
            preferencesRepository.cartFlow().filterNotNull().collectLatest { cart ->
                _uiState.update { it.copy(isScreenLoading = true) }

                // Product and presets are requested concurrently, and both are awaited before
                // either result is checked.
                val productResult = async {
                    productRepository.getProduct(savedState.productId, savedState.redeemableId)
                }
                val productOptionsResult = async {
                    productRepository.fetchProductOptions(
                        productId = savedState.productId.toInt(),
                        storeId = cart.storeId.toInt(),
                    )
                }

                val productData = productResult.await()
                val productOptionsData = productOptionsResult.await()
                // Only one error is reported. A product error takes priority, and an options error
                // is handled only when the product result is not an Error. A non-Success result
                // that is not an Error just clears the loading flag.
                if (productData !is ApiResult.Success || productOptionsData !is ApiResult.Success) {
                    when (productData) {
                        is ApiResult.Error -> {
                            errorHandler.handle(productData)
                        }

                        else -> {
                            if (productOptionsData is ApiResult.Error) {
                                errorHandler.handle(productOptionsData)
                            }
                        }
                    }
                    _uiState.update { it.copy(isScreenLoading = false) }
                    // Ends this emission only, so the collector keeps listening for later carts
                    // and any previously loaded product remains in state.
                    return@collectLatest
                }

                val product = productData.data
                // Editing an existing order line takes precedence over the location check. A cart
                // without a location falls back to an availability check.
                val productAction = when {
                    savedState.orderProductId != null -> ProductAction.UPDATE_ORDER
                    CartUtils.hasLocation(cart) -> ProductAction.ADD_TO_ORDER
                    else -> ProductAction.CHECK_LOCAL_AVAILABILITY
                }

                // Runs only when editing an existing order line: it logs the view and pre-fills
                // selections and quantity from that cart line.
                savedState.orderProductId?.let { orderProductId ->
                    appAnalytics.logEvent("view_item") {
                        mapOf(
                            "item_id" to product.id,
                            "item_name" to product.name,
                            "item_price" to product.price.toString(),
                        )
                    }
                    FirebaseCrashlytics.getInstance().log("BoxProductViewModel: cartOrderCode: ${cart.cartOrderCode} storeId: ${cart.storeId} orderProductId: ${savedState.orderProductId} product: $product")
                    val cartLine = orderRepository.getCartLine(orderProductId)

                    for (section in product.options) {
                        // Starts from the values already selected for this section and appends the
                        // cart line's values to them.
                        val selectedValues = _uiState.value.selectedOptions[section.id].orEmpty().toMutableList()

                        for (value in section.values) {
                            val availability =
                                cartLine?.options?.firstOrNull { it.productOption?.id == value.id }

                            if (availability != null) {
                                // Each matching cart-line option is repeated count times, so a
                                // value with count 2 adds two entries, such as [X, X].
                                repeat(availability.count!!) {
                                    selectedValues += value
                                }
                            }
                        }
                        _uiState.update {
                            it.copy(
                                selectedOptions = it.selectedOptions + (section.id to selectedValues)
                            )
                        }
                    }
                    // Keeps the current quantity when no cart line is found for the id.
                    _uiState.update { it.copy(quantity = cartLine?.quantity ?: it.quantity) }
                }

                // Product, action, order-line id and presets are published in one update together
                // with clearing the loading flag.
                _uiState.update {
                    it.copy(
                        isScreenLoading = false,
                        product = product,
                        actionButtonState = productAction,
                        orderProductId = savedState.orderProductId,
                        presets = productOptionsData.data,
                    )
                }
            }
        }
    }

    fun onClearSelectionsClick() {
        Logger.log("clearSelections called")
        _uiState.update {
            it.copy(
                selectedOptions = emptyMap(),
                selectedPreset = null,
            )
        }
    }

    /**
     * Replaces the whole selection map, so options missing from the preset end up unselected.
     * Preset ids are compared as strings against the product's option and value ids, and entries
     * with unknown ids are dropped. Each value is repeated as many times as
     * QuantityUtils.unitCount returns for its preset quantity.
     */
    fun onPresetSelected(preset: ProductPreset) {
        Logger.log("onPresetSelected called: $preset")

        _uiState.update { state ->
            val product = state.product!!
            val selectedOptions = preset.entries.mapNotNull { presetEntry ->
                val option = product.options.firstOrNull { productOption ->
                    productOption.id == presetEntry.optionId.toString()
                } ?: return@mapNotNull null

                val values = presetEntry.values.mapNotNull { presetValue ->
                    val value = option.values.firstOrNull {
                        it.id == presetValue.valueId.toString()
                    } ?: return@mapNotNull null

                    List(QuantityUtils.unitCount(presetValue.quantity)) { value }
                }.flatten()

                option.id to values
            }.toMap()

            state.copy(selectedOptions = selectedOptions, selectedPreset = preset)
        }
    }

    /**
     * Uses primaryLimit when it is nonzero and secondaryLimit otherwise, and a resulting limit of
     * 0 blocks adding. For example, with primaryLimit 0, secondaryLimit 3 and two values selected,
     * a third is added, and a fourth is ignored.
     */
    fun onPrimaryAdd(productOption: ProductOption, productOptionOption: ProductOptionValue) {
        Logger.log("onPrimaryAdd called: $productOption $productOptionOption")
        val currentSelectedOptions = _uiState.value.selectedOptions[productOption.id].orEmpty().toMutableList()
        val limit =
            if (productOption.primaryLimit != 0) productOption.primaryLimit else productOption.secondaryLimit

        if (limit != 0 && currentSelectedOptions.size < limit) {
            currentSelectedOptions.add(productOptionOption)
            _uiState.update {
                it.copy(selectedOptions = it.selectedOptions + (productOption.id to currentSelectedOptions))
            }
        }
    }

    /**
     * List.remove drops only the first occurrence, so one unit is removed: [A, A, B] becomes [A,
     * B].
     */
    fun onPrimaryRemove(productOption: ProductOption, productOptionOption: ProductOptionValue) {
        Logger.log("onPrimaryRemove called: $productOption $productOptionOption")
        val currentSelectedOptions = _uiState.value.selectedOptions[productOption.id].orEmpty().toMutableList()

        if (currentSelectedOptions.size > 0) {
            currentSelectedOptions.remove(productOptionOption)
            _uiState.update {
                it.copy(selectedOptions = it.selectedOptions + (productOption.id to currentSelectedOptions))
            }
        }
    }

    /**
     * The state snapshot is taken before the cart is awaited, so changes made during that wait are
     * not submitted.
     */
    fun onProductActionButtonClick() {
        Logger.log("onProductActionButtonClick called")
        viewModelScope.launch {
            val uiState = _uiState.value
            // Returns without touching the loading flag if the flow's first value is null or the
            // flow ends empty.
            val cart = preferencesRepository.cartFlow().firstOrNull() ?: return@launch
            _uiState.update { it.copy(isLoading = true) }

            val orderItemInput = OrderItemInput(
                orderCode = cart.cartOrderCode,
                product = uiState.product!!.id,
                quantity = uiState.quantity,
                productOptions = uiState.selectedOptionGroups,
                orderProductId = uiState.orderProductId,
                redeemableId = savedState.redeemableId,
                dealId = savedState.dealId,
            )

            // Only add and update write to the order. Any other action just clears the loading
            // flag.
            val orderResult = when (uiState.actionButtonState) {
                ProductAction.ADD_TO_ORDER -> orderRepository.addToOrder(orderItemInput)
                ProductAction.UPDATE_ORDER -> orderRepository.updateOrder(orderItemInput)
                else -> {
                    _uiState.update { it.copy(isLoading = false) }
                    return@launch
                }
            }

            when (orderResult) {
                is ApiResult.Error -> {
                    _uiState.update { it.copy(isLoading = false) }
                    errorHandler.handle(orderResult)
                }

                is ApiResult.Success -> {
                    // On success isLoading is left true, so the screen stays in its loading state
                    // while busyState signals completion.
                    _busyState.value = true
                }
            }
        }
    }

    fun onQuantityChange(quantity: Int) {
        Logger.log("onQuantityChange called: $quantity")
        _uiState.update { it.copy(quantity = quantity) }
    }

    /**
     * Acts as a toggle. A selected value loses one occurrence, a value is added while below the
     * limit, and otherwise the most recently added value is replaced.
     */
    fun onSelectSecondaryChange(productOption: ProductOption, productOptionOption: ProductOptionValue) {
        Logger.log("onSelectSecondaryChange called: $productOption $productOptionOption")
        val currentState = _uiState.value
        val option = productOption
        val optionOption = productOptionOption
        val selectedOptionOptions = currentState.selectedOptions[option.id].orEmpty().toMutableList()
        val isSelected = selectedOptionOptions.contains(optionOption)
        // A nonzero primaryLimit overrides the secondaryLimit check entirely.
        var canSelect = option.secondaryLimit != 0 && selectedOptionOptions.size < option.secondaryLimit
        if (option.primaryLimit != 0) {
            canSelect = selectedOptionOptions.size < option.primaryLimit
        }
        when {
            isSelected -> selectedOptionOptions.remove(optionOption)
            canSelect -> selectedOptionOptions.add(optionOption)
            else -> {
                // Limit reached: free a slot before adding the new value
                selectedOptionOptions.removeLast()
                // For example, with secondaryLimit 1 and [A] selected, choosing B gives [B].
                selectedOptionOptions.add(optionOption)
            }
        }

        // The list is written back even when nothing changed.
        _uiState.update { it.copy(selectedOptions = it.selectedOptions + (option.id to selectedOptionOptions)) }
    }
}
