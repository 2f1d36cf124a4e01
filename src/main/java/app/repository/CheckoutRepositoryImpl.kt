/*
 * Keeps the checkout flow in step between a remote GraphQL source and two local stores: the
 * account preferences, which hold the current cart's order code and totals, and a cart cache of
 * lines and options. Each public method builds Apollo inputs, calls one ApolloRemoteSource
 * operation and maps the response with the api.mapping extensions. On error, each method copies
 * the message, validations and throwable into a new ApiResult.Error of the method's own result
 * type. Successful cart edits recompute item totals and write them to preferences, and createCart
 * and placeOrder reset the cached cart. Only a successful placeOrder publishes on orderCodeFlow.
 */
package app.repository

import app.result.ApiResult
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import local.CartLocalDataSource
import app.ui.mapper.toDisplayGroup as toCartCount
import app.util2.isTrue
import app.extensions.toPrice
import app.extensions.toQuantity
import api.mapping.toBrandInfoModel
import api.mapping.toCartModel
import api.mapping.toFilterSetAltModel
import api.mapping.toFilterSetModel
import api.mapping.toOrderOptionModel
import api.mapping.toOrderProductModel
import api.mapping.toPaymentInfoModel
import api.mapping.toProductModel
import api.mapping.toProductSummaryAltModel
import api.mapping.toProductSummaryModel
import api.mapping.toQueryModel
import api.mapping.toQueryWrapperModel
import api.mapping.toSortOptionModel
import api.mapping.totalQuantity
import app.checkout.CreateCartInput
import app.checkout.DeliveryType
import app.checkout.EventPropertiesInput
import app.checkout.GiftRecipientContactDetails
import app.checkout.MenuSource
import app.checkout.OrderItemInput
import app.checkout.PaymentCredentialsDetails
import app.checkout.PaymentType
import app.config.PreferencesDataSource
import app.input.AddressDetailsInput
import app.input.CardInput
import app.input.CartContactInput
import app.input.EventProperties
import app.input.GiftRecipientDetails
import app.input.OrderProductInput
import app.input.PaymentCredential
import app.input.UpdateOrderInput
import app.checkout.AddressDetails as BrandInfoModel
import app.order2.Order as CartModel
import app.order2.DriverLocation
import app.checkout.Discount as FilterSetAltModel
import app.checkout.Discount as FilterSetModel
import app.order2.Order
import app.order2.OrderUpdate as PaymentInfoModel
import app.query.ApolloRemoteSource
import kotlinx.coroutines.flow.first
import app.address.AddressInfo
import app.order2.CartLine
import java.util.Date

/**
 * Holds no cart data of its own besides mutableStatus; the stored cart lives in
 * preferencesDataSource.accountFlow and cartLocalDataSource, so every cart change goes through
 * them.
 */
class CheckoutRepositoryImpl(
    private val cartLocalDataSource: CartLocalDataSource,
    private val orderRemoteDataSource: ApolloRemoteSource,
    private val preferencesDataSource: PreferencesDataSource,
) : CheckoutRepository {
    /**
     * Only checkoutUrl from eventProperties reaches the remote call, wrapped as Optional.present.
     * eventName is sent as the event label, and the response body is dropped, so success becomes
     * Unit.
     */
    override suspend fun logEvent(
        eventName: String,
        orderCode: String,
        eventProperties: EventPropertiesInput,
    ): ApiResult<Unit> {
        // The when subject binds result, so the Error branch can reuse its fields. The when covers
        // only Success and Error, so ApiResult is expected to have just these two cases.
        return when (
            val result = orderRemoteDataSource.logOrderEvent(
                orderCode = orderCode,
                eventLabel = eventName,
                eventPayload = EventProperties(
                    checkoutUrl = Optional.present(eventProperties.checkoutUrl),
                ),
            )
        ) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Error -> ApiResult.Error(
                message = result.message,
                validations = result.validations,
                throwable = result.throwable,
            )
        }
    }

    /**
     * Fetch an order summary, sync the local cart totals and attach redeemable points to its items.
     *
     * @param orderId The order ID to fetch
     * @return ApiResult with the order summary
     */
    override suspend fun getCheckout(orderCode: String): ApiResult<Order> {
        // The remote fetch runs first, so a failed fetch returns its error before any local
        // preferences are touched.
        return when (val result = orderRemoteDataSource.fetchOrder(orderCode)) {
            is ApiResult.Success -> {
                // A missing order or missing order fields both give null here, which skips the
                // totals sync and leads to the "Order not found" error below.
                val orderSummary = result.data.order?.orderFields

                // Sync local cart totals when the order has a "Total" line
                val totalAmount = orderSummary?.totals?.firstOrNull { it.title == "Total" }
                // Both checks are needed: an order without a "Total" entry still returns its
                // summary, but it leaves the stored cart totals as they were.
                if (orderSummary != null && totalAmount != null) {
                    // Sums a price per line: toPrice(quantity) times the sum of the product price
                    // and its option prices. For example, if toPrice yields 4.5 for the product,
                    // 1.0 for one option and 2.0 for the quantity, the line adds (4.5 + 1.0) * 2.0
                    // = 11.0.
                    val calculatedOrderTotal =
                        orderSummary.items.sumOf { item ->
                            val quantity = item.quantity?.toDouble().toPrice()
                            val productPrice = item.product?.price.toPrice()
                            // Option prices of zero or below are turned into null by takeIf before
                            // toPrice, so they are not added as their raw value.
                            val optionsPrice = item.productOptions.orEmpty().sumOf { option ->
                                option?.productOption?.price?.takeIf { it > 0.0 }.toPrice()
                            }
                            (productPrice + optionsPrice) * quantity
                        }
                    // The server's "Total" value becomes the stored cart amount, and the locally
                    // summed price becomes the subtotal. This is the same pair of fields that
                    // addToOrder and updateOrder fill.
                    updateCartTotals(
                        orderSummary.totalQuantity(),
                        totalAmount.value,
                        calculatedOrderTotal,
                    )
                }

                // When the response has no order fields the totals sync above is skipped and an
                // error result is returned here.
                if (orderSummary == null) {
                    return ApiResult.Error(
                        message = "Order not found",
                        throwable = IllegalStateException("Order not found"),
                    )
                }
                // Redeemables are matched to items by orderProductId through associateBy. If two
                // redeemables share an id, the later one wins, and null entries are keyed under
                // null.
                val productSummary =
                    orderSummary.toProductModel().let { summary ->
                        val redeemablesById =
                            orderSummary.orderRedeemables.orEmpty().associateBy { it?.orderProductId }
                        // Every item gets points and externalId overwritten, so items without a
                        // matching redeemable end up with null for both.
                        val updatedItems =
                            summary.items.map { item ->
                                val redeemable = redeemablesById[item.orderProductId]
                                // copy keeps all other item fields from toProductModel and
                                // replaces only the two loyalty fields.
                                item.copy(
                                    points = redeemable?.points,
                                    externalId = redeemable?.externalId,
                                )
                            }

                        // Total points of all order redeemables
                        val pointsReturnedValue =
                            redeemablesById.values
                                .sumOf { redeemable ->
                                    redeemable?.points.toQuantity()
                                }.takeIf { it > 0 }

                        // The summed points come only from the map values, so a redeemable that
                        // lost a duplicate-id clash is not counted. A sum of zero becomes null via
                        // takeIf.
                        summary.copy(
                            items = updatedItems,
                            points = pointsReturnedValue,
                        )
                    }

                // The returned model is built from the same orderSummary used for the totals sync,
                // so the UI and the stored totals come from one response.
                ApiResult.Success(productSummary)
            }
            is ApiResult.Error -> ApiResult.Error(
                message = result.message,
                validations = result.validations,
                throwable = result.throwable,
            )
        }
    }

    // Updates the local cart storage for the given key
    private suspend fun checkCartExists(cartKey: String) {
        // Clears first, then saves the key as the cart id, so the cache under that key starts
        // empty after each call.
        cartLocalDataSource.clearCart(cartKey)
        cartLocalDataSource.saveCartId(cartKey)
    }

    // Stores the item totals on the locally cached cart, if there is one
    private suspend fun updateCartTotals(totalQuantity: Int, totalPrice: Double, totalSalesPrice: Double) {
        // first() takes the current account value once and does not keep collecting. The copy
        // changes only the three total fields and writes the account back.
        preferencesDataSource.accountFlow.first().let { existingCart ->
            val updatedCart = existingCart.copy(
                cartTotalItems = totalQuantity,
                cartTotalAmount = totalPrice,
                cartSubTotalAmount = totalSalesPrice,
            )
            // saveUser writes the whole account, so a concurrent update to another account field
            // made between first() and this call would be overwritten.
            preferencesDataSource.saveUser(updatedCart)
        }
    }

    /**
     * Starts as an empty string, and only placeOrder assigns it. Collectors therefore see "" until
     * the first order is completed.
     */
    private val mutableStatus =
        MutableStateFlow("")

    /**
     * Exposed read-only. Because StateFlow skips values equal to the current one, completing the
     * same order code twice in a row emits only once.
     */
    override val orderCodeFlow: StateFlow<String> = mutableStatus

    /**
     * The coordinates come from input.lat and input.lng, not from the address, and are used only
     * when an address is given. Without one, Optional.present(null) sends an explicit null address
     * rather than leaving the field out.
     */
    override suspend fun createCart(input: CreateCartInput): ApiResult<String> {
        // 1. Data Mapping
        val addressInput = input.address?.let { address ->
            AddressDetailsInput(
                dormId = Optional.present(address.dormId) ,
                address1 = Optional.present(address.address1) ,
                address2 = Optional.present(address.address2) ,
                city = Optional.present(address.city) ,
                state = Optional.present(address.state) ,
                postcode = Optional.present(address.postcode) ,
                lat = Optional.present(input.lat) ,
                lng = Optional.present(input.lng)
            )
        }

        // 2. API Call
        val response =
            orderRemoteDataSource.createCart(
                storeId = input.storeId,
                orderTypeId = input.orderTypeId,
                shippingMethod = input.shippingMethod,
                address = Optional.present(addressInput)
            )

        // 3. Result Processing
        return when (response) {
            is ApiResult.Success -> {
                // The minimum shipping amount is saved before the account is updated, and both
                // writes happen inside also, so the code is returned only after the local state is
                // written.
                val data = response.data.createCart
                ApiResult.Success(
                    data.code.also { code ->
                        preferencesDataSource.saveShippingMethodMinAmount(data.shippingMethodMinAmount.toString())
                        // Local Cart Logic: Update existing cart with order details
                        preferencesDataSource.accountFlow.first().let { existingCart ->
                            val updatedCart = existingCart.copy(
                                menuType = DeliveryType.SAMPLE,
                                destinationAddressId = null,
                                destinationAddress = null,
                                destinationLat = null,
                                destinationLng = null,
                                storeId = input.storeId,
                                storeLat = null,
                                storeLng = null,
                                storeAddress = null,
                                cartOrderCode = code,
                                cartTotalItems = 0,
                                cartTotalAmount = 0.0,
                                cartSubTotalAmount = 0.0,
                            )
                            // Replaces the cached cart with a fresh one: SAMPLE delivery type, the
                            // new store id and order code, all destination and store location
                            // fields cleared, and zero totals. Earlier cart totals are therefore
                            // dropped.
                            preferencesDataSource.saveUser(updatedCart)
                        }
                    },
                )
            }

            is ApiResult.Error -> {
                // On failure no preferences are written, so the previous cart code stays in place.
                ApiResult.Error(
                    message = response.message,
                    validations = response.validations,
                    throwable = response.throwable,
                )
            }
        }
    }

    /**
     * Sends only the order code and shipping method id, returns Unit on success, and leaves the
     * local cart untouched.
     */
    override suspend fun saveShippingMethod(
        orderCode: String,
        shippingMethodId: String,
    ): ApiResult<Unit> {
        return when (val result = orderRemoteDataSource.updateOrderShippingMethod(orderCode, shippingMethodId)) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Error -> ApiResult.Error(
                message = result.message,
                validations = result.validations,
                throwable = result.throwable,
            )
        }
    }

    /**
     * Update the delivery details of an order.
     *
     * @return ApiResult containing updated payment details or error message
     */
    override suspend fun updateOrder(orderCode: String, shippingAddress2: String, comment: String?, deliveryTime: Date?, includeSpoon: Boolean?, phone: String?): ApiResult<PaymentInfoModel> {
        // Every field is wrapped with Optional.present, so null arguments such as comment or
        // deliveryTime are sent as explicit nulls, not omitted.
        val updateInput =
            UpdateOrderInput(
                deliveryTime = Optional.present(deliveryTime),
                comment = Optional.present(comment),
                includeSpoon = Optional.present(includeSpoon),
                shippingAddress2 = Optional.present(shippingAddress2),
                telephone = Optional.present(phone),
            )

        // Only the remote order changes here. Local totals and cache are not refreshed from the
        // response.
        return when (val result = orderRemoteDataSource.updateOrder(orderCode, updateInput)) {
            is ApiResult.Success -> {
                // The updateOrder payload is mapped with toPaymentInfoModel, which the import
                // aliases to OrderUpdate.
                ApiResult.Success(result.data.updateOrder.toPaymentInfoModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * Uses the order confirmation query, unlike getCheckout, and maps with toProductSummaryModel
     * without syncing any local totals.
     */
    override suspend fun fetchOrder(orderCode: String): ApiResult<Order> {
        return when (val result = orderRemoteDataSource.fetchOrderConfirmation(orderCode)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.order!!.toProductSummaryModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * Looks up the order by tracking id through the order tracker query and maps it with
     * toProductSummaryAltModel.
     */
    override suspend fun getOrder(trackingId: String): ApiResult<Order> {
        return when (val result = orderRemoteDataSource.fetchOrderTracker(trackingId)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.orderTracker!!.toProductSummaryAltModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * The shipping address is chosen by externalId. A response without a shipping address gives
     * Success with a null value rather than an error.
     */
    override suspend fun setShippingAddress(orderCode: String, externalId: String): ApiResult<BrandInfoModel?> {
        return when (val result = orderRemoteDataSource.setOrderShippingAddress(orderCode, externalId)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.updateOrder.shippingAddress?.toBrandInfoModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * The orderId is passed straight to the driver location query, and the result is mapped with
     * toSortOptionModel, which returns DriverLocation.
     */
    override suspend fun fetchDriverLocation(orderId: String): ApiResult<DriverLocation> {
        return when (val result = orderRemoteDataSource.fetchDriverLocation(orderId)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.driverLocation!!.toSortOptionModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * Removes a single line by wrapping its id in a one-element list for the remote call.
     */
    override suspend fun removeFromCart(
        orderCode: String,
        orderProductId: String,
    ): ApiResult<Order> {
        when (val result = orderRemoteDataSource.removeItemFromOrder(orderCode, listOf(orderProductId))) {
            is ApiResult.Success -> {
                val orderSummary =
                    result.data.removeOrderItemsFromOrder.orderFields
                // The removed line's orderProductId is the key given to checkCartExists, which
                // clears that cache entry and then saves it as the cart id.
                checkCartExists(orderProductId)

                return ApiResult.Success(orderSummary.toProductModel())
            }
            is ApiResult.Error -> {
                return ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * Adds a discount code to the order and maps the response with toFilterSetModel, which the
     * import aliases to Discount.
     */
    override suspend fun applyCoupon(orderCode: String, code: String): ApiResult<FilterSetModel> {
        return when (val result = orderRemoteDataSource.addDiscountToOrder(orderCode, code)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.addDiscountToOrder.toFilterSetModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * Sends the cookie dough flag and maps the updated order with toCartModel, which the import
     * aliases to Order. Local totals are not updated here.
     */
    override suspend fun updateCookieDough(orderCode: String, useCookieDough: Boolean): ApiResult<CartModel> {
        return when (val result = orderRemoteDataSource.updateOrderUseCookieDough(orderCode, useCookieDough)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.updateOrder.toCartModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }

    /**
     * Submits the rating, comment and order code together and turns success into Unit.
     */
    override suspend fun postRating(
        rating: Int,
        comment: String,
        orderCode: String,
    ): ApiResult<Unit> {
        return when (val result = orderRemoteDataSource.submitOrderExperience(rating, comment, orderCode)) {
            is ApiResult.Success -> ApiResult.Success(Unit)
            is ApiResult.Error -> ApiResult.Error(
                message = result.message,
                validations = result.validations,
                throwable = result.throwable,
            )
        }
    }

    /**
     * Places the order in one remote call, then resets the local cart and publishes the order
     * code. The local reset and the publish happen only on success.
     */
    override suspend fun placeOrder(
        orderCode: String,
        comment: String?,
        paymentDetails: PaymentCredentialsDetails,
        otp: String,
        alertSenderPhone: Boolean,
        alertRecipientPhone: Boolean,
        subscriptionIds: List<String>,
        contact: AddressInfo,
        deliveryTime: Date?,
        giftRecipient: GiftRecipientContactDetails?,
        address2: String,
        includeSpoon: Boolean?,
        tip: Double,
    ): ApiResult<Boolean> {
        // The card input is built only when paymentDetails.data is present. Otherwise it is null
        // and is sent as an explicit null through Optional.present.
        val cardInput =
            paymentDetails.data?.let {
                CardInput(
                    cardHolderName = it.cardHolderName,
                    expirationDate = it.expirationDate,
                    postcode = it.postcode,
                )
            }

        // Construct Payment Credential based on Payment Method Type
        val isOnlinePayment =
            paymentDetails.paymentMethodId != PaymentType.CREDIT_CARD.code &&
                paymentDetails.paymentMethodId != PaymentType.CASH.code &&
                paymentDetails.paymentMethodId != PaymentType.SCHOOL_CASH.code

        // Any method id other than the credit card, cash and school cash codes counts as online.
        // For example, the CREDIT_CARD code gives false, so the shorter credential is used,
        // without processor id, credentials, session key, issuer or summary.
        val paymentCredential =
            if (isOnlinePayment) {
                // The online form adds the processor, session and issuer fields on top of the five
                // fields shared with the other branch.
                PaymentCredential(
                    saveCredentials = Optional.present(paymentDetails.saveCredentials),
                    paymentMethodId = paymentDetails.paymentMethodId,
                    credential = Optional.present(paymentDetails.credential) ,
                    securityCode = Optional.present(paymentDetails.securityCode) ,
                    data = Optional.present(cardInput) ,
                    paymentProcessorId = Optional.present(paymentDetails.paymentProcessorId) ,
                    credentials = Optional.present(paymentDetails.credentials)  ,
                    sessionKey = Optional.present(paymentDetails.sessionKey) ,
                    issuer = Optional.present(paymentDetails.issuer)  ,
                    summary = Optional.present(paymentDetails.summary) ,
                )
            } else {
                // These five fields are the same in both branches. The online-only fields are left
                // out here, not sent as null.
                PaymentCredential(
                    saveCredentials = Optional.present(paymentDetails.saveCredentials),
                    paymentMethodId = paymentDetails.paymentMethodId,
                    credential = Optional.present(paymentDetails.credential) ,
                    securityCode = Optional.present(paymentDetails.securityCode) ,
                    data = Optional.present(cardInput) ,
                )
            }

        // The prefix and number are joined by one space, for example "<prefix> <number>". If
        // either is null, phone is sent as an explicit null, while phonePhone and prefixPhone are
        // still sent separately.
        val formattedPhone =
            if (contact.phone != null && contact.prefixPhone != null) {
                "${contact.prefixPhone} ${contact.phone}"
            } else {
                null
            }

        // All contact fields are wrapped in Optional.present, so a missing email or name is sent
        // as null, not omitted.
        val customerContactInput =
            CartContactInput(
                email = Optional.present(contact.email) ,
                firstName = Optional.present(contact.firstName) ,
                lastName = Optional.present(contact.lastName) ,
                phone = Optional.present(formattedPhone) ,
                phonePhone = Optional.present(contact.phone) ,
                prefixPhone = Optional.present(contact.prefixPhone) ,
            )
        // The gift recipient block is sent only when giftRecipient is given. Otherwise the remote
        // call receives null.
        val giftContactInput =
            giftRecipient?.let {
                GiftRecipientDetails(
                    firstName = it.firstName!!,
                    lastName = it.lastName!!,
                    message = Optional.present(it.message) ,
                    phone = it.phone!!
                )
            }

        // Passes tip, deliveryTime and the other plain arguments through unchanged. Only the
        // payment, contact and gift inputs are rebuilt above.
        return when (
            val result =
                orderRemoteDataSource.completeOrder(
                    orderCode = orderCode,
                    address2 = address2,
                    paymentCredential = paymentCredential,
                    otp = otp,
                    alertSenderPhone = alertSenderPhone,
                    alertRecipientPhone = alertRecipientPhone,
                    subscriptionIds = subscriptionIds,
                    contact = customerContactInput,
                    deliveryTime = deliveryTime,
                    giftRecipient = giftContactInput,
                    comment = comment,
                    includeSpoon = includeSpoon,
                    tip = tip,
                )
            ) {
            is ApiResult.Success -> {
                // The boolean from completeOrderV2 is returned as the result, but the local cart
                // is reset before it is read, whatever its value.
                val isSuccess = result.data.completeOrderV2
                // Resets the cart to the sample menu store from MenuSource.SAMPLE_MENU, with no
                // order code and zero totals. This differs from createCart, which keeps the new
                // store and code.
                preferencesDataSource.accountFlow.first().let { existingCart ->
                    val updatedCart =
                        existingCart.copy(
                            menuType = DeliveryType.SAMPLE,
                            destinationAddressId = null,
                            destinationAddress = null,
                            destinationLat = null,
                            destinationLng = null,
                            storeId = MenuSource.SAMPLE_MENU.code.toString(),
                            storeLat = null,
                            storeLng = null,
                            storeAddress = null,
                            cartOrderCode = null,
                            cartTotalItems = 0,
                            cartTotalAmount = 0.0,
                            cartSubTotalAmount = 0.0,
                        )
                    preferencesDataSource.saveUser(updatedCart)
                }
                // Set only after the account write, so collectors of orderCodeFlow run once the
                // cart has already been cleared.
                mutableStatus.value = orderCode
                ApiResult.Success(isSuccess)
            }
            is ApiResult.Error -> ApiResult.Error(
                message = result.message,
                validations = result.validations,
                reason = result.reason,
                throwable = result.throwable,
            )
        }
    }

    /**
     * Reads only the local cache, with no network call. It returns null when the product id is not
     * cached, and otherwise maps the entry with toCartCount.
     */
    override suspend fun getCartLine(orderProductId: Int): CartLine? = cartLocalDataSource.getCartProduct(orderProductId)?.toCartCount()

    /**
     * Adds a product, refreshes the stored totals from the response, then updates the cache entry
     * for the line of the added product.
     */
    override suspend fun addToOrder(input: OrderItemInput): ApiResult<Order> {
        return when (val result = orderRemoteDataSource.addProductToOrder(input.orderCode!!, input.toQueryWrapperModel())) {
            is ApiResult.Success -> {
                val orderSummary = result.data.addProductToOrderV2.orderFields
                // Uses the same per-line formula as getCheckout, but the stored total below comes
                // from orderSummary.total, not from a "Total" entry.
                val totalSalesPrice =
                    orderSummary.items.sumOf { item ->
                        val quantity = item.quantity?.toDouble().toPrice()
                        val productPrice = item.product?.price.toPrice()
                        val optionsPrice = item.productOptions.orEmpty().sumOf { option ->
                            option?.productOption?.price?.takeIf { it > 0.0 }.toPrice()
                        }
                        (productPrice + optionsPrice) * quantity
                    }

                // totalQuantity becomes cartTotalItems, so the stored item count follows the
                // server's lines after each add.
                val quantity = orderSummary.totalQuantity()

                // Update cart totals
                updateCartTotals(quantity, orderSummary.total, totalSalesPrice)

                // Update the specific item's entry in local cache
                val item = orderSummary.items.lastOrNull { it.product?.productId == input.product }
                // Matching is by product id, and lastOrNull picks the last line of that product.
                // When none matches, the totals are already saved but the cache is left unchanged.
                if (item == null) {
                    return ApiResult.Success(orderSummary.toProductModel())
                }

                // The cache entry is keyed by the line's itemId, and the options below use the
                // same itemId, so they stay linked to this line.
                val cartEntry = item.toOrderProductModel(item.itemId)
                cartLocalDataSource.updateCartProduct(cartEntry)
                // Options are saved only when the list is non-empty, and null options are dropped
                // by mapNotNull. Options already cached for the line are not cleared in this
                // method.
                if (item.productOptions?.isNotEmpty().isTrue()) {
                    cartLocalDataSource.saveProductOptions(
                        item.productOptions!!
                            .mapNotNull { it?.toOrderOptionModel(item.itemId) },
                    )
                }
                ApiResult.Success(
                    orderSummary
                        .toProductModel(),
                )
            }

            is ApiResult.Error -> {
                ApiResult.Error(result.message, result.validations, throwable = result.throwable)
            }
        }
    }

    /**
     * Works like addToOrder, with the update mutation, and first clears the local cache keyed by
     * the edited line's orderProductId.
     */
    override suspend fun updateOrder(input: OrderItemInput): ApiResult<Order> {
        return when (val result = orderRemoteDataSource.updateProductOrder(input.orderCode!!, input.toQueryModel())) {
            is ApiResult.Success -> {
                val orderSummary = result.data.updateProductOrder.orderFields
                // The clear runs before the totals and cache writes, so updateCartProduct below
                // writes into a freshly emptied key.
                checkCartExists(input.orderProductId.toString())
                val totalSalesPrice =
                    orderSummary.items.sumOf { item ->
                        val quantity = item.quantity?.toDouble().toPrice()
                        val productPrice = item.product?.price.toPrice()
                        val optionsPrice = item.productOptions.orEmpty().sumOf { option ->
                            option?.productOption?.price?.takeIf { it > 0.0 }.toPrice()
                        }
                        (productPrice + optionsPrice) * quantity
                    }

                val quantity = orderSummary.totalQuantity()

                // Update cart totals
                updateCartTotals(quantity, orderSummary.total, totalSalesPrice)

                // Update the specific item's entry in local cache
                val item = orderSummary.items.lastOrNull { it.product?.productId == input.product }
                // As in addToOrder, the last line of the matching product is used. Without one,
                // only the totals are refreshed.
                if (item == null) {
                    return ApiResult.Success(orderSummary.toProductModel())
                }

                val cartEntry = item.toOrderProductModel(item.itemId)
                cartLocalDataSource.updateCartProduct(cartEntry)
                if (item.productOptions?.isNotEmpty().isTrue()) {
                    cartLocalDataSource.saveProductOptions(
                        item.productOptions!!
                            .mapNotNull { it?.toOrderOptionModel(item.itemId) },
                    )
                }
                ApiResult.Success(
                    orderSummary
                        .toProductModel(),
                )
            }

            is ApiResult.Error -> {
                ApiResult.Error(result.message, result.validations, throwable = result.throwable)
            }
        }
    }

    /**
     * Removes a discount code and maps the response with toFilterSetAltModel. The local cart
     * totals are not touched.
     */
    override suspend fun removeCoupon(orderCode: String, code: String): ApiResult<FilterSetAltModel> {
        return when (val result = orderRemoteDataSource.removeDiscountFromOrder(orderCode, code)) {
            is ApiResult.Success -> {
                ApiResult.Success(result.data.removeDiscountFromOrder.toFilterSetAltModel())
            }
            is ApiResult.Error -> {
                ApiResult.Error(
                    message = result.message,
                    validations = result.validations,
                    throwable = result.throwable,
                )
            }
        }
    }
}
