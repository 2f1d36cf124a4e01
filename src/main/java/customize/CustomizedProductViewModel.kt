/*
 * Drives a product customization screen. On each distinct cart emission it loads the product and
 * its presets in parallel, picks the main button's action, and, when editing an existing cart
 * line, rebuilds the chosen values from that line. Selections live in one state flow as a map from
 * option id to a list of values, where a value listed n times means n units. The tap handlers copy
 * that list, apply their own limit rules and write it back, and submitProductAction sends the
 * latest state as an OrderItemInput.
 */
package customize

import analytics.AppAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.OrderItemInput
import app.util2.CartUtils.hasLocation as isNewCart
import app.product.ProductOption
import app.product.ProductOptionValue
import app.product.ProductPreset
import com.google.firebase.crashlytics.FirebaseCrashlytics
import design.components.ProductAction
import app.checkout2.ErrorHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger
import app.result.ApiResult
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.ProductRepository
import app.product.count
import app.product.entries
import app.product.handle
import app.product.optionId
import app.product.optionLimit
import app.product.valueId
import app.product.valueLimit
import app.product.values
import app.util2.QuantityUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CustomizedProductViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    private val orderRepository: CheckoutRepository,
    private val errorHandler: ErrorHandler,
    private val appAnalytics: AppAnalytics,
    savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {
    /**
     * Supplies the product, redeemable, deal and order-line ids and the points value that the
     * loads and submissions below read.
     */
    private val stateHolder = CustomizeProductArgs(savedStateHandle)

    private val mutableState = MutableStateFlow(CustomizeProductUiState(points = stateHolder.points))
    val stateFlow = mutableState.asStateFlow()

    /**
     * Kept apart from the screen state: only a successful add or update sets it, always to true,
     * and nothing here sets it back to false.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loadingFlow = mutableLoading.asStateFlow()

    init {
        Logger.log("init called")
        viewModelScope.launch {
            // collectLatest cancels a load still in flight when the cart emits a new value, and
            // distinctUntilChanged skips repeat emissions, so the store id used for the options
            // fetch is always the newest one.
            preferencesRepository.cartFlow().distinctUntilChanged()
                .collectLatest { cartItem ->
                    mutableState.update { it.copy(isScreenLoading = true) }
                    // Both requests start before either is awaited, so they run at the same time;
                    // the screen loads only as long as the slower one.
                    val availability = async {
                        productRepository.getProduct(
                            stateHolder.productId,
                            stateHolder.redeemableId
                        )
                    }
                    val updateQuantity = async {
                        productRepository.fetchProductOptions(
                            stateHolder.productId.toInt(),
                            cartItem.storeId.toInt()
                        )
                    }
                    val availabilityResult = availability.await()
                    val updateQuantityResult = updateQuantity.await()
                    // Any result that is neither Success nor Error falls through both checks.
                    if (availabilityResult is ApiResult.Success && updateQuantityResult is ApiResult.Success) {
                        val product = availabilityResult.data
                        val stateOptions = updateQuantityResult.data
                        // Editing an existing cart line takes precedence. Otherwise ADD_TO_ORDER
                        // is chosen only when isNewCart holds for the cart, and every other case
                        // falls back to CHECK_LOCAL_AVAILABILITY.
                        val action = when {
                            stateHolder.orderProductId != null -> ProductAction.UPDATE_ORDER
                            isNewCart(cartItem) -> ProductAction.ADD_TO_ORDER
                            else -> ProductAction.CHECK_LOCAL_AVAILABILITY
                        }
                        val orderProductId = stateHolder.orderProductId
                        if (orderProductId != null) {
                            // Sent only when editing an existing line, with the product price
                            // turned into a string.
                            appAnalytics.logEvent("view_item"){
                                mapOf(
                                    "item_id" to product.id,
                                    "item_name" to product.name,
                                    "item_price" to product.price.toString()
                                )
                            }
                            FirebaseCrashlytics.getInstance().log("CustomizedProductViewModel: cartOrderCode: ${cartItem.cartOrderCode} storeId: ${cartItem.storeId} orderProductId: ${stateHolder.orderProductId} product: $product")
                            val updatedQuantity =
                                orderRepository.getCartLine(orderProductId)
                            // Rebuilds selections from the saved cart line. A value matches when
                            // its id and its option's id both equal those on a saved modifier, and
                            // a match with count 2 adds the value twice, so the list length equals
                            // the units chosen.
                            product.options.forEach { option ->
                                var newChildren = mutableListOf<ProductOptionValue>()
                                option.values.forEach { item ->
                                    val modifiers = updatedQuantity?.options?.find { action ->
                                        action.productOption?.id == item.id && action.productOption?.groupOptionId == option.id
                                    }
                                    if (modifiers != null) {
                                        repeat(modifiers.count!!) {
                                            newChildren.add(item)
                                        }
                                    }
                                }
                                // Written once per product option, so an option with no saved
                                // modifiers gets an empty list that replaces any earlier selection
                                // for it.
                                mutableState.update { state ->
                                    state.copy(
                                        selectedOptions = state.selectedOptions.toMutableMap().apply {
                                            this[option.id] = newChildren
                                        }
                                    )
                                }


                            }
                            // If no cart line is found for the id, the current quantity stays as
                            // it is.
                            mutableState.update { state ->
                                state.copy(
                                    quantity = updatedQuantity?.quantity ?: state.quantity
                                )
                            }
                        }
                        // This runs after the selections are restored, so the screen stops loading
                        // only once the product, presets and prior choices are all in place.
                        mutableState.update { state ->
                            state.copy(
                                isScreenLoading = false,
                                product = product,
                                actionButtonState = action,
                                orderProductId = stateHolder.orderProductId,
                                presets = stateOptions
                            )
                        }
                    } else {
                        // When both calls fail, only the availability error is handled. The screen
                        // loading flag is cleared on this path.
                        mutableState.update { it.copy(isScreenLoading = false) }
                        // The availability error is checked first, so when both requests fail only
                        // that one reaches the error handler.
                        if (availabilityResult is ApiResult.Error) {
                            errorHandler.handle(availabilityResult)
                            return@collectLatest
                        }
                        if (updateQuantityResult is ApiResult.Error) {
                            errorHandler.handle(updateQuantityResult)
                            return@collectLatest
                        }
                    }
                }
        }
    }

    /**
     * Dropping the preset as well keeps the screen from showing a preset whose values were
     * cleared.
     */
    fun onClearSelectionsClick() {
        mutableState.update {
            it.copy(selectedOptions = emptyMap(), selectedPreset = null)
        }
    }

    /**
     * Replaces every selection with the preset's, discarding earlier manual choices.
     */
    fun onPresetSelected(preset: ProductPreset) {
        mutableState.update {
            val product = it.product
            // Entries naming an option the product lacks are dropped. If two entries name the same
            // option, toMap keeps the last one.
            val selections = preset.entries.mapNotNull { entry ->
                val option = product.options.find { it.id == entry.optionId.toString() }
                    ?: return@mapNotNull null
                // A value id the option lacks adds nothing. A found value is repeated
                // unitCount(quantity) times to match the one-entry-per-unit form.
                val flattened = entry.values.flatMap {
                    val value = option.values.find { v -> v.id == it.valueId.toString() }
                        ?: return@flatMap emptyList()
                    List(QuantityUtils.unitCount(it.quantity)) { value }
                }
                option.id to flattened
            }.toMap()
            it.copy(
                selectedOptions = selections,
                selectedPreset = preset
            )
        }
    }

    fun onPrimaryAdd(
        productOption: ProductOption,
        productOptionOption: ProductOptionValue
    ) {
        Logger.log("onPrimaryAdd called: $productOption $productOptionOption")
        val selectedChildren =
            mutableState.value.selectedOptions[productOption.id]?.toMutableList()
                ?: mutableListOf()
        // optionLimit wins when it is non-zero, and valueLimit is used only when optionLimit is 0.
        // With both at 0 nothing is ever added. For example, optionLimit 3 with two entries adds a
        // third, and a fourth tap is ignored.
        val maybeAdd = if (productOption.optionLimit != 0) {
            // Limit the number of options
            if (selectedChildren.size < productOption.optionLimit) {
                true
            } else {
                false
            }
        } else if (productOption.valueLimit != 0) {
            if (selectedChildren.size < productOption.valueLimit) {
                true
            } else {
                false
            }
        } else {
            false
        }
        if (maybeAdd) {
            selectedChildren.add(productOptionOption)
            mutableState.update {
                it.copy(
                    selectedOptions = it.selectedOptions.toMutableMap().apply {
                        this[productOption.id] = selectedChildren
                    }
                )
            }
        }
    }

    fun onPrimaryRemove(
        productOption: ProductOption,
        productOptionOption: ProductOptionValue
    ) {
        Logger.log("onPrimaryRemove called: $productOption $productOptionOption")
        val selectedChildren =
            mutableState.value.selectedOptions[productOption.id]?.toMutableList()
                ?: mutableListOf()
        // remove drops only the first equal entry, so a value held three times goes down to two. A
        // value not in the list leaves it unchanged, though it is still written back.
        if (selectedChildren.size > 0) {
            selectedChildren.remove(productOptionOption)
            mutableState.update { state ->
                state.copy(
                    selectedOptions = state.selectedOptions.toMutableMap().apply {
                        this[productOption.id] = selectedChildren
                    }
                )
            }
        }
    }

    fun submitProductAction() {
        Logger.log("onProductActionButtonClick called")
        viewModelScope.launch {
            // Snapshot taken before suspending, so taps made while the cart is read do not change
            // what is sent.
            val state = mutableState.value
            // With no cart emitted, it returns before the loading flag is set, so there is nothing
            // to reset.
            val cartItem = preferencesRepository.cartFlow().firstOrNull() ?: return@launch
            // On success isLoading stays true, and the screen is told of the outcome through
            // loadingFlow instead.
            mutableState.update { it.copy(isLoading = true) }
            val input = OrderItemInput(
                orderCode = cartItem.cartOrderCode,
                product = state.product.id,
                quantity = state.quantity,
                productOptions = state.selectedOptionGroups,
                orderProductId = state.orderProductId,
                redeemableId = stateHolder.redeemableId,
                dealId = stateHolder.dealId
            )
            // CHECK_LOCAL_AVAILABILITY submits nothing and clears the loading flag set above.
            when (state.actionButtonState) {
                ProductAction.ADD_TO_ORDER -> {
                    // On error the spinner is cleared before the handler runs, so the user can try
                    // again.
                    when (val result = orderRepository.addToOrder(input)) {
                        is ApiResult.Error -> {
                            mutableState.update { it.copy(isLoading = false) }
                            errorHandler.handle(result)
                            return@launch
                        }

                        is ApiResult.Success -> {
                            mutableLoading.update { true }
                        }
                    }
                }

                ProductAction.UPDATE_ORDER -> {
                    // Same handling as adding, but it targets the existing line named by
                    // orderProductId in the input.
                    when (val result = orderRepository.updateOrder(input)) {
                        is ApiResult.Error -> {
                            mutableState.update { it.copy(isLoading = false) }
                            errorHandler.handle(result)
                            return@launch
                        }

                        is ApiResult.Success -> {
                            mutableLoading.update { true }
                        }
                    }
                }

                else -> {
                    mutableState.update { it.copy(isLoading = false) }
                    return@launch
                }
            }
        }
    }

    fun onQuantityChange(quantity: Int) {
        Logger.log("onQuantityChange called: $quantity")
        // Stored as given, without clamping.
        mutableState.update { it.copy(quantity = quantity) }
    }

    fun onSelectLargeChange(
        productOption: ProductOption,
        productOptionOption: ProductOptionValue
    ) {
        Logger.log("onSelectLargeChange called: $productOption $productOptionOption")
        val selectedChildren =
            mutableState.value.selectedOptions[productOption.id]?.toMutableList()
                ?: mutableListOf()
        // A value already selected is always removed first, whatever the limit.
        val unSelect =
            (selectedChildren.find { it == productOptionOption } != null)
        // Only valueLimit is consulted here, so with valueLimit 0 no value can be added next to
        // another one.
        val canSelect = selectedChildren.size < productOption.valueLimit
        // This is true exactly when unSelect is false, so this branch runs whenever the value is
        // new and the list is full. For example, valueLimit 2 with [A, B] and a tap on C gives
        // [C].
        val reset = !unSelect && (selectedChildren.find { it == productOptionOption } == null)

        if (unSelect) {
            selectedChildren.remove(productOptionOption)
            mutableState.update { state ->
                state.copy(
                    selectedOptions = state.selectedOptions.toMutableMap().apply {
                        this[productOption.id] = selectedChildren
                    }
                )
            }
        } else if (canSelect) {
            selectedChildren.add(productOptionOption)
            mutableState.update { state ->
                state.copy(
                    selectedOptions = state.selectedOptions.toMutableMap().apply {
                        this[productOption.id] = selectedChildren
                    }
                )
            }
        } else if (reset) {
            selectedChildren.clear()
            selectedChildren.add(productOptionOption)
            mutableState.update { state ->
                state.copy(
                    selectedOptions = state.selectedOptions.toMutableMap().apply {
                        this[productOption.id] = selectedChildren
                    }
                )
            }
        }
    }

    fun onSelectSmallChange(
        productOption: ProductOption,
        productOptionOption: ProductOptionValue
    ) {
        Logger.log("onSelectSmallChange called: $productOption $productOptionOption")
        val selectedChildren =
            mutableState.value.selectedOptions[productOption.id]?.toMutableList()
                ?: mutableListOf()
        val unSelect =
            (selectedChildren.find { it == productOptionOption } != null)
        // hasRoom counts only when optionLimit is 0; with both limits at 0 it is false, so every
        // new tap replaces the selection.
        val hasRoom = if (productOption.valueLimit != 0) {
            selectedChildren.size < productOption.valueLimit
        } else {
            false
        }
        val canSelect = if (productOption.optionLimit != 0) {
            selectedChildren.size < productOption.optionLimit
        } else {
            hasRoom
        }
        // When there is no room, the list is reset to just the tapped value. For example,
        // valueLimit 1 with [A] and a tap on B gives [B], which acts as a single choice.
        if (unSelect) {
            selectedChildren.remove(productOptionOption)
        } else if (canSelect) {
            selectedChildren.add(productOptionOption)
        } else {
            selectedChildren.clear()
            selectedChildren.add(productOptionOption)
        }
        // Unlike the large variant, every branch writes the list back, including one that ends up
        // empty.
        mutableState.update { state ->
            state.copy(
                selectedOptions = state.selectedOptions.toMutableMap().apply {
                    this[productOption.id] = selectedChildren
                }
            )
        }
    }
}
