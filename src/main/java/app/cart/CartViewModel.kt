/*
 * Holds the cart screen's state and turns user actions into checkout requests. Each action
 * launches a coroutine in viewModelScope, reads the stored cart from preferencesRepository for its
 * order code, raises the loading flag, calls a repository and maps the returned checkout into
 * cartState. A checkout with items becomes Success, one without items becomes Empty, and errors go
 * to errorHandler without touching cartState. addToCart and removeFromCart only shift the line
 * quantity by one and pass it to updateCart, which rebuilds the line's chosen options before
 * sending the update.
 */
package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AppAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.checkout.OrderItemInput
import app.checkout.OrderProductData
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.order2.CartLine
import app.product.Product
import app.product.ProductOptionValue
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.repository.ProductRepository
import app.result.ApiResult
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CartViewModel @Inject constructor(
    private val orderRepository: CheckoutRepository,
    private val productRepository: ProductRepository,
    private val errorHandler: ErrorHandler,
    private val preferencesRepository: PreferencesRepository,
    private val appAnalytics: AppAnalytics
) : ViewModel() {

    /**
     * Starts as Loading so the first loadOrder shows the full loading state; after that it only
     * moves between Success and Empty, since no error path writes to it.
     */
    private val _cartState = MutableStateFlow<CartState>(CartState.Loading)
    val cartState = _cartState.asStateFlow()

    /**
     * Overlay busy flag for requests made once content exists; set while a request runs and reset
     * to false after its result is handled.
     */
    private val _loading = MutableStateFlow<Boolean>(false)
    val loading = _loading.asStateFlow()

    fun loadOrder() {
        Logger.log("getOrder called")
        viewModelScope.launch {
            val cartItem = preferencesRepository.cartFlow().first() ?: return@launch
            val orderCode = cartItem.cartOrderCode ?: return@launch
            // The flag is raised only when content is already shown; on the first load cartState
            // is still Loading, which already signals progress.
            if (_cartState.value != CartState.Loading) _loading.update { true }
            // This needs a stored cart item with a non-null order code. Otherwise it returns
            // above, before any request is made.
            when (val result = orderRepository.getCheckout(orderCode)) {
                is ApiResult.Error -> {
                    errorHandler.showError(result)
                }

                is ApiResult.Success -> {
                    // A successful checkout with an empty item list is shown as Empty rather than
                    // as a Success with no rows.
                    if (result.data.items.isNotEmpty())
                        _cartState.update {
                            CartState.Success(
                                result.data,
                                cartItem
                            )
                        }
                    else {

                        _cartState.update { CartState.Empty }
                    }
                }
            }
            _loading.update { false }
        }
    }


    /**
     * Removes the whole line by its orderProductId, whatever its quantity, using the order code of
     * the stored cart.
     */
    fun deleteFromCart(orderProduct: CartLine) {
        Logger.log("delete called: $orderProduct")

        viewModelScope.launch {
            val cartItem = preferencesRepository.cartFlow().first() ?: return@launch
            val orderCode = cartItem.cartOrderCode ?: return@launch

            _loading.update { true }
            when (val result = orderRepository.removeFromCart(
                orderCode,
                orderProduct.orderProductId
            )) {
                is ApiResult.Error -> {
                    _loading.update { false }
                    errorHandler.showError(result)

                }

                is ApiResult.Success -> {
                    // The stored cart is read again after the request so Success carries its
                    // current value, which can differ from the copy read at the start and may be
                    // null.
                    val updatedCartItem = preferencesRepository.cartFlow().first()
                    if (result.data.items.isNotEmpty())
                        _cartState.update {
                            CartState.Success(
                                result.data,
                                updatedCartItem
                            )
                        }
                    else {

                        _cartState.update { CartState.Empty }
                    }
                }
            }
            _loading.update { false }

        }
    }


    /**
     * Logs the line id and product name under promotion keys, with an empty name when product or
     * name is null, then sends the line with quantity one higher, e.g. 2 becomes 3.
     */
    fun addToCart(cartOrderProduct: CartLine) {
        Logger.log("add called: $cartOrderProduct")

        appAnalytics.logEvent("add_to_cart") {
            mapOf(
                "promotion_id" to cartOrderProduct.orderProductId,
                "promotion_name" to cartOrderProduct.product?.name.orEmpty()
            )
        }

        updateCart(cartOrderProduct.copy(quantity = cartOrderProduct.quantity + 1))
    }

    /**
     * Mirrors addToCart with quantity one lower; a line at 1 is passed to updateCart as 0, as this
     * method does not check it.
     */
    fun removeFromCart(cartOrderProduct: CartLine) {
        Logger.log("remove called: $cartOrderProduct")

        appAnalytics.logEvent("remove_from_cart") {
            mapOf(
                "promotion_id" to cartOrderProduct.orderProductId,
                "promotion_name" to cartOrderProduct.product?.name.orEmpty()
            )
        }

        updateCart(cartOrderProduct.copy(quantity = cartOrderProduct.quantity - 1))
    }


    /**
     * Adds one unit of a product as a new item, setting only the order code, product id and a
     * quantity of 1 on the input.
     */
    fun addProduct(product: Product) {
        Logger.log("addProduct called: $product")

        viewModelScope.launch {
            val cartItem = preferencesRepository.cartFlow().first() ?: return@launch
            val orderCode = cartItem.cartOrderCode ?: return@launch

            _loading.update { true }

            val orderItems = OrderItemInput(
                orderCode = orderCode,
                product = product.id,
                quantity = 1
            )
            when (val result = orderRepository.addToOrder(orderItems)) {
                is ApiResult.Error -> {
                    _loading.update { false }
                    errorHandler.showError(result)
                }

                is ApiResult.Success -> {
                    val updatedCartItem = preferencesRepository.cartFlow().first()
                    if (result.data.items.isNotEmpty())
                        _cartState.update {
                            CartState.Success(
                                result.data,
                                updatedCartItem
                            )
                        }
                    else {

                        _cartState.update { CartState.Empty }
                    }
                }
            }
            _loading.update { false }
        }
    }


    /**
     * Sends a changed line back to the order while keeping its chosen options: it fetches the
     * product for its option groups, rereads the stored cart, fetches the line detail for the
     * selected values and their quantities, rebuilds the option lists and calls updateOrder.
     */
    private fun updateCart(cartOrderProduct: CartLine) {
        Logger.log("update called: $cartOrderProduct")
        viewModelScope.launch {
            _loading.update { true }
            // The line must carry a product with an id; the product is fetched to learn its option
            // groups and their values.
            when (val productResult = productRepository.getProduct(
                cartOrderProduct.product?.id!!,
                null
            )) {
                is ApiResult.Error -> {
                    _loading.update { false }
                    errorHandler.showError(productResult)
                }

                is ApiResult.Success -> {
                    val cartItem = preferencesRepository.cartFlow().first()
                    val orderCode = cartItem?.cartOrderCode!!
                    val storeId = cartItem.storeId


                    // Breadcrumb with order code, store id and the line, recorded so it appears
                    // alongside any later crash report.
                    FirebaseCrashlytics.getInstance().log("CartViewModel: cartOrderCode: $orderCode storeId: $storeId cartOrderProduct: $cartOrderProduct")

                    // The line's orderProductId is a string and has to parse as an int for this
                    // lookup.
                    val cartOrderProductDetail =
                        orderRepository.getCartLine(orderProductId = cartOrderProduct.orderProductId.toIntOrNull()!!)

                    // Each selected option value is repeated by its chosen quantity, grouped by option group
                    val productOptionValue = mutableMapOf<String?, List<ProductOptionValue>>()
                    // Example: a group with values A and B, where the line detail has a match for
                    // A with quantity 2 and none for B, yields [A, A]; return@forEach ends only
                    // that value's step, so B is skipped. Groups sharing a groupOptionId add to
                    // the same list.
                    productResult.data.options.forEach { productOption ->
                        productOptionValue[productOption.groupOptionId] =
                            productOptionValue[productOption.groupOptionId].orEmpty()
                                .toMutableList().apply {
                                    productOption.values.forEach { value ->
                                        val option = cartOrderProductDetail?.options.orEmpty().find {
                                            it.productOption?.groupOptionId == value.id
                                        } ?: return@forEach
                                        repeat(option.quantity!!) {
                                            this.add(value)
                                        }
                                    }
                                }
                    }

                    // Each group becomes one OrderProductData of value ids with repeats kept, so
                    // [A, A] sends A's id twice; a null group id is sent as an empty string.
                    val productOptions = productOptionValue.entries.map {
                        OrderProductData(
                            it.value.map { p -> p.id },
                            it.key.orEmpty()
                        )
                    }

                    // quantity is the value changed by addToCart or removeFromCart, and
                    // orderProductId picks the line being updated.
                    val orderItems = OrderItemInput(
                        orderCode = orderCode,
                        product = cartOrderProduct.product?.id,
                        quantity = cartOrderProduct.quantity,
                        productOptions = productOptions,
                        orderProductId = cartOrderProduct.orderProductId.toIntOrNull()
                    )

                    when (val result = orderRepository.updateOrder(orderItems)) {
                        is ApiResult.Error -> {
                            _loading.update { false }
                            errorHandler.showError(result)
                        }
                        is ApiResult.Success -> {
                            // Success keeps the cart read before the update, whereas
                            // deleteFromCart and addProduct read it again after their request.
                            if (result.data.items.isNotEmpty())
                                _cartState.update {
                                    CartState.Success(
                                        result.data,
                                        cartItem
                                    )
                                }
                            else {

                                _cartState.update { CartState.Empty }
                            }
                        }
                    }
                }
            }
            _loading.update { false }
        }
    }
}
