/*
 * Drives the pickup checkout screen. On creation it resolves the order code from the route or the
 * stored cart, fetches the order and its side data once, and fills one immutable state held in a
 * MutableStateFlow. Each user action replaces that state with a copy through update. Coupon,
 * cookie dough and place-order calls run in viewModelScope and then rewrite totals or flags from
 * the server's answer. Payment details are stored only through completePayment, and placeOrder
 * does nothing without them. A successful order sets the separate orderPlaced flow, which the
 * screen observes as flag.
 */
package app.checkout.pickup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AppAnalytics
import app.address.AddressInfo
import app.cart2.CartTotal
import app.checkout.CheckoutTotal
import app.checkout.ContactModel
import app.checkout.CustomerSubscription
import app.checkout.PaymentCredentialsDetails
import app.checkout.PaymentType
import app.checkout2.ErrorHandler
import app.logging.Logger
import app.order2.Order
import app.repository.CheckoutRepository
import app.repository.CmsRepository
import app.repository.CountryRepository
import app.repository.PreferencesRepository
import app.repository.UserRepository
import app.result.ApiResult
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import dagger.hilt.android.lifecycle.HiltViewModel
import design.components.DropdownMenuItemState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payments.PaymentMethod
import payments.toPaymentMethod
import ui.checkout.components.InvoiceItemUiState
import validation.FieldsValidator
import javax.inject.Inject

/**
 * The pickup checkout (pickup_checkout_route/{key}): loads the order (OrderQuery) with the store's
 * payment methods, the phone prefixes, the marketing subscriptions and the disclaimers, keeps the
 * form in uiState, applies and removes coupons, and places the order (CompleteOrderV2Mutation).
 * flag turns true once the order is placed; uiState.orderCode is the placed order's code.
 * The order is picked up as soon as possible (no pickup time is sent).
 */
@HiltViewModel
class PickupCheckoutViewModel @Inject constructor(
    private val orderRepository: CheckoutRepository,
    private val countryRepository: CountryRepository,
    private val userRepository: UserRepository,
    private val cmsRepository: CmsRepository,
    private val preferencesRepository: PreferencesRepository,
    private val errorHandler: ErrorHandler,
    private val appAnalytics: AppAnalytics,
    private val fieldsValidator: FieldsValidator,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The whole screen state. Each handler replaces it with a copy via update, which applies the
     * change atomically, so updates from coroutines running at the same time don't lose each
     * other's fields.
     */
    private val state = MutableStateFlow(PickupCheckoutUiState())
    val uiState: StateFlow<PickupCheckoutUiState> = state.asStateFlow()

    /**
     * Kept apart from the form state and set in only one place: to true, after placeOrder
     * succeeds.
     */
    private val orderPlaced = MutableStateFlow(false)
    val flag: StateFlow<Boolean> = orderPlaced.asStateFlow()

    /**
     * Navigation argument read once at construction. It may be null, empty or the literal route
     * placeholder, and init handles all three.
     */
    private val key: String? = savedStateHandle["key"]

    init {
        viewModelScope.launch {
            // Takes only the first emission of each stored flow, so the checkout works from a
            // snapshot and does not react to later cart or user changes.
            val cart = preferencesRepository.cartFlow().first()
            val userData = preferencesRepository.userDataFlow().first()
            // The route's key, or the stored cart's code when the route was opened without one.
            val orderCode = key?.takeIf { it.isNotEmpty() && it != "{key}" } ?: cart.cartOrderCode.orEmpty()
            // Must be written before loadCheckout, because loadCheckout reads the order code back
            // from state.value. Being logged in gates the save-card option together with the
            // user's opt-out.
            state.update {
                it.copy(
                    orderCode = orderCode,
                    isLoggedIn = cart.isLoggedIn,
                    loyaltyType = userData.loyaltyType,
                    shouldShowSaveCard = cart.isLoggedIn && !userData.isDisableSavedCard,
                )
            }
            // Logged before the order is fetched, so the event is sent even when loading then
            // fails.
            orderRepository.logEvent("begin_checkout", orderCode, app.checkout.EventPropertiesInput(checkoutUrl = "checkout/order-code/$orderCode"))
            loadCheckout(userData.countryShortName)
        }
    }

    private suspend fun loadCheckout(countryShortName: String) {
        Logger.log("loadCheckout called")
        // The order fetch is the only required call: on failure it shows the error, ends the
        // screen spinner and returns, leaving the form empty.
        val order = when (val result = orderRepository.getCheckout(state.value.orderCode)) {
            is ApiResult.Success -> result.data
            is ApiResult.Error -> {
                errorHandler.showError(result)
                state.update { it.copy(isScreenLoading = false) }
                return
            }
        }
        val customer = order.customer
        // A failed phone-prefix lookup just yields an empty prefix dropdown.
        val prefixes = (countryRepository.getPhonePrefixes() as? ApiResult.Success)?.data.orEmpty()
        val customerPrefix = customer?.prefixTelephone
        // Preselects by the customer's saved prefix code, or, when there is none, by country. For
        // example, with no saved prefix and country "US", every prefix tagged "US" is marked
        // selected.
        val phonePrefixes = prefixes.map { prefix ->
            DropdownMenuItemState(
                label = prefix.code.orEmpty(),
                value = prefix.code.orEmpty(),
                isSelected = if (customerPrefix.isNullOrEmpty()) prefix.countryShortName == countryShortName else prefix.code == customerPrefix,
                mask = prefix.mask,
            )
        }
        // Subscriptions and disclaimers are optional: without them the checkout still works.
        val subscriptions = (userRepository.getCustomerSubscriptions() as? ApiResult.Success)?.data.orEmpty()
        // Requested by the single key disclaimer_note; only items with a non-blank value become
        // disclaimers.
        val cms = (cmsRepository.fetchCmsItems(listOf("disclaimer_note")) as? ApiResult.Success)?.data.orEmpty()
        // Phone prefers phoneTelephone and falls back to telephone, or "" when there is no
        // customer. Contact details start expanded only when the order has no customer. Rewards
        // default to "0". Store payment methods are dropped only when active is explicitly false,
        // so a null flag counts as active.
        state.update {
            it.copy(
                isScreenLoading = false,
                address = order.storeAddress.orEmpty(),
                customerId = customer?.id.orEmpty(),
                firstName = customer?.firstname.orEmpty(),
                lastName = customer?.lastname.orEmpty(),
                email = customer?.email.orEmpty(),
                phone = customer?.phoneTelephone ?: customer?.telephone.orEmpty(),
                phonePrefixes = phonePrefixes,
                isContactDetailsExpanded = customer == null,
                customerSubscriptions = subscriptions,
                disclaimers = cms.mapNotNull { item -> item.value?.takeIf { text -> text.isNotBlank() } },
                shouldUseCookieDough = order.useCookieDough == true,
                loyaltyRewards = customer?.loyalty?.rewards ?: "0",
                paymentInfoSubtitle = "Need payment information",
                paymentMethods = order.store?.storePaymentMethods.orEmpty()
                    .filter { method -> method.active != false }
                    .map { method -> method.toPaymentMethod() },
            )
        }
        // Runs after the form update, so the invoice and totals are added on top of the already
        // filled state.
        setInvoice(order)
    }

    /**
     * The count is the sum of line quantities, and each line's price is quantity times price. For
     * example, quantity 2 of "Cookie" at 3.5 gives title "2 Cookie" and price 7.0.
     */
    private fun setInvoice(order: Order) {
        state.update {
            it.copy(
                cartItemsCount = order.items.sumOf { line -> line.quantity },
                invoiceProducts = order.items.map { line ->
                    InvoiceItemUiState(title = "${line.quantity} ${line.product?.name.orEmpty()}", price = line.quantity * line.price)
                },
                points = order.points,
            )
        }
        // The order's totals and discounts go through setTotals here, just as the coupon and
        // cookie-dough responses do later.
        setTotals(order.totals, order.discounts)
    }

    /** The server's totals: every row but Total is listed, Total is the amount to pay. */
    private fun setTotals(totals: List<CheckoutTotal>, discounts: List<CartTotal>) {
        // "Total" is matched case-insensitively and the last such row wins; with no Total row the
        // amount is 0.0. For example, rows Subtotal 10.0, Tax 0.8 and TOTAL 10.8 give total 10.8
        // and list only Subtotal and Tax.
        state.update {
            it.copy(
                totals = totals,
                total = totals.lastOrNull { total -> total.title.equals("Total", ignoreCase = true) }?.value ?: 0.0,
                invoiceTotals = totals
                    .filterNot { total -> total.title.equals("Total", ignoreCase = true) }
                    .map { total -> InvoiceItemUiState(title = total.title, price = total.value) },
                invoiceDiscounts = discounts.map { discount -> InvoiceItemUiState(title = discount.title, price = discount.value) },
            )
        }
    }

    /**
     * Only hides the Google Pay popup; the selected method and its result message stay in state.
     */
    fun onFreedomPayGooglePayDismiss() = state.update { it.copy(shouldShowFreedomPayGooglePay = false) }

    fun onIsPickupTimeExpandedChange(isExpanded: Boolean) = state.update { it.copy(isPickupTimeExpanded = isExpanded) }

    /**
     * Selects by full equality with the passed item, so it must come from the current pickupDays
     * list; every other day is deselected.
     */
    fun onPickupDaySelected(day: DropdownMenuItemState) = state.update {
        it.copy(pickupDays = it.pickupDays.map { option -> option.copy(isSelected = option == day) })
    }

    /**
     * Picking an hour also shows its label as the section subtitle and collapses the section.
     */
    fun onPickupHourSelected(hour: DropdownMenuItemState) = state.update {
        it.copy(
            pickupHours = it.pickupHours.map { option -> option.copy(isSelected = option == hour) },
            pickupTimeSubtitle = hour.label,
            isPickupTimeExpanded = false,
        )
    }

    fun onIsContactDetailsExpandedChange(isExpanded: Boolean) = state.update { it.copy(isContactDetailsExpanded = isExpanded) }

    fun onFirstNameChange(firstName: String) = state.update { it.copy(firstName = firstName) }

    fun onLastNameChange(lastName: String) = state.update { it.copy(lastName = lastName) }

    /**
     * Validates on every keystroke; emailError holds whatever the validator returns for the
     * current text.
     */
    fun onEmailChange(email: String) = state.update { it.copy(email = email, emailError = fieldsValidator.validateEmail(email)) }

    fun onPhoneChange(phone: String) = state.update { it.copy(phone = phone) }

    /**
     * Unlike the pickup lists, this matches on value only, so an item whose isSelected flag is out
     * of date still selects the right entry.
     */
    fun onPhonePrefixSelected(prefix: DropdownMenuItemState) = state.update {
        it.copy(phonePrefixes = it.phonePrefixes.map { option -> option.copy(isSelected = option.value == prefix.value) })
    }

    fun onDeliveryNotesChange(notes: String) = state.update { it.copy(deliveryNotes = notes) }

    fun onShouldIncludeSpoonChange(includeSpoon: Boolean) = state.update { it.copy(shouldIncludeSpoon = includeSpoon) }

    /**
     * Typing clears any previous coupon error.
     */
    fun onDiscountCodeChange(code: String) = state.update { it.copy(discountCode = code, discountCodeError = null) }

    /**
     * The code is trimmed, and a blank code does nothing. The promotion event is logged before the
     * request, so it is sent whether or not the coupon applies.
     */
    fun onApplyDiscountClick() {
        val code = state.value.discountCode.trim()
        if (code.isEmpty()) return
        appAnalytics.logEvent("apply_promotion") { mapOf("coupon" to code) }
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            // On success the input is emptied; on failure the server's message is shown under the
            // field.
            when (val result = orderRepository.applyCoupon(state.value.orderCode, code)) {
                is ApiResult.Success -> {
                    // filterIsInstance keeps only the response elements of the expected total and
                    // discount types.
                    setTotals(result.data.totals.filterIsInstance<CheckoutTotal>(), result.data.discounts.filterIsInstance<CartTotal>())
                    state.update { it.copy(isLoading = false, discountCode = "", discountCodeError = null) }
                }
                is ApiResult.Error -> state.update { it.copy(isLoading = false, discountCodeError = result.message) }
            }
        }
    }

    fun onRemoveDiscountClick() {
        // Does nothing when the state reports no applied code.
        val code = state.value.appliedDiscountCode() ?: return
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            // A failure here goes to the shared error handler instead of the coupon field.
            when (val result = orderRepository.removeCoupon(state.value.orderCode, code)) {
                is ApiResult.Success -> {
                    setTotals(result.data.totals.filterIsInstance<CheckoutTotal>(), result.data.discounts.filterIsInstance<CartTotal>())
                    state.update { it.copy(isLoading = false) }
                }
                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    fun onIsPaymentInfoExpandedChange(isExpanded: Boolean) = state.update { it.copy(isPaymentInfoExpanded = isExpanded) }

    /**
     * Cash needs nothing more and completes the payment section; a card opens its fields, a web
     * card (FreedomPay) its hosted page, Google Pay its popup.
     */
    fun onPaymentMethodSelected(method: PaymentMethod) {
        // Every selection first clears the previous method's credentials and panels and marks
        // payment as required again, so switching methods leaves no old card or web page behind.
        state.update { previous ->
            previous.copy(
                paymentMethods = previous.paymentMethods.map { it.copy(isSelected = it.id == method.id) },
                paymentCredentialsDetails = null,
                isPaymentInfoRequired = true,
                shouldShowAddCard = false,
                shouldShowSavedCards = false,
                shouldShowFreedomPayCreditCard = false,
            )
        }
        // Ids are compared with the PaymentType codes as strings. School cash only resets here and
        // completes later through onAddSchoolCashClick. An id that matches no case keeps just the
        // reset, so payment stays required.
        when (method.id) {
            PaymentType.CASH.code.toString() -> completePayment(method.title.orEmpty(), PaymentCredentialsDetails(paymentMethodId = PaymentType.CASH.code))
            PaymentType.CREDIT_CARD.code.toString() -> state.update { it.copy(shouldShowAddCard = true) }
            PaymentType.SCHOOL_CASH.code.toString() -> Unit
            PaymentType.CREDIT_CARD_WEB.code.toString() -> state.update {
                it.copy(shouldShowFreedomPayCreditCard = true, freedomPayCreditCardUrl = method.embeddedLink.orEmpty())
            }
            // The Google Pay popup opens only when the method carries a result message.
            PaymentType.GOOGLE_PAY_WEB.code.toString() -> state.update {
                it.copy(shouldShowFreedomPayGooglePay = method.resultMessage != null, freedomPayGooglePayResultMessage = method.resultMessage)
            }
        }
    }

    /**
     * The only path by which a payment becomes complete. It stores the details placeOrder needs,
     * collapses the section and closes the card and FreedomPay card panels, but leaves the Google
     * Pay popup flag unchanged.
     */
    private fun completePayment(subtitle: String, details: PaymentCredentialsDetails) = state.update {
        it.copy(
            isPaymentInfoRequired = false,
            isPaymentInfoExpanded = false,
            paymentInfoSubtitle = subtitle,
            paymentCredentialsDetails = details,
            shouldShowAddCard = false,
            shouldShowFreedomPayCreditCard = false,
        )
    }

    fun onCardholderNameChange(value: String) = state.update { it.copy(cardholderName = value) }

    fun onCardNumberChange(value: String) = state.update { it.copy(cardNumber = value) }

    fun onExpirationDateChange(value: String) = state.update { it.copy(expirationDate = value) }

    fun onCvvChange(value: String) = state.update { it.copy(cvv = value) }

    fun onBillingZipcodeChange(value: String) = state.update { it.copy(billingZipcode = value) }

    fun onShouldSaveCardChange(value: Boolean) = state.update { it.copy(shouldSaveCard = value) }

    fun onNavaBucksNumberChange(value: String) = state.update { it.copy(navaBucksNumber = value) }

    fun onNavaBucksPinChange(value: String) = state.update { it.copy(navaBucksPin = value) }

    /**
     * Reverses completePayment: drops the credentials, restores the placeholder subtitle and
     * deselects every method.
     */
    fun onChangePaymentMethodClick() = state.update {
        it.copy(
            isPaymentInfoExpanded = true,
            isPaymentInfoRequired = true,
            paymentCredentialsDetails = null,
            paymentInfoSubtitle = "Need payment information",
            shouldShowAddCard = false,
            shouldShowFreedomPayCreditCard = false,
            paymentMethods = it.paymentMethods.map { method -> method.copy(isSelected = false) },
        )
    }

    /**
     * Replaces the saved-card list with the new-card form.
     */
    fun onAddNewCardClick() = state.update { it.copy(shouldShowAddCard = true, shouldShowSavedCards = false) }

    /** The typed card: sent as the card's number and security code with its holder, expiry and zip. */
    fun onAddCardClick() {
        // Does nothing until the state reports the card fields complete.
        val current = state.value
        if (!current.isCardInfoComplete) return
        // The subtitle uses the last four characters as typed, while the credential keeps digits
        // only. For example, "1234 5678 9012 3456" shows "Card ending in 3456" and sends
        // "1234567890123456".
        completePayment(
            "Card ending in ${current.cardNumber.takeLast(4)}",
            PaymentCredentialsDetails(
                saveCredentials = current.shouldSaveCard,
                paymentMethodId = PaymentType.CREDIT_CARD.code,
                credential = current.cardNumber.filter { it.isDigit() },
                securityCode = current.cvv,
                data = ContactModel(current.cardholderName, current.expirationDate, current.billingZipcode),
            )
        )
    }

    fun onAddSchoolCashClick() {
        val current = state.value
        // Guarded by the state's completeness check. The number and PIN are sent as credential and
        // security code, and the subtitle is the selected method's title.
        if (!current.isNavaBucksComplete) return
        completePayment(
            current.selectedPaymentMethod?.title.orEmpty(),
            PaymentCredentialsDetails(paymentMethodId = PaymentType.SCHOOL_CASH.code, credential = current.navaBucksNumber, securityCode = current.navaBucksPin)
        )
    }

    /** The FreedomPay page tokenized the card: its credentials are what the order is paid with. */
    fun onFreedomPayCredentialsReceived(credentials: FreedomPayCredentials?) {
        // A null result from the page is ignored, and payment stays required.
        credentials ?: return
        // The summary serves as both the subtitle and the stored summary, and the card's holder,
        // expiry and postcode go into data.
        completePayment(
            credentials.summary,
            PaymentCredentialsDetails(
                saveCredentials = credentials.saveCredentials,
                paymentMethodId = credentials.paymentMethodId,
                data = ContactModel(credentials.data.cardHolderName, credentials.data.expirationDate, credentials.data.postcode),
                paymentProcessorId = credentials.paymentProcessorId,
                credentials = credentials.credentials,
                sessionKey = credentials.sessionKey,
                issuer = credentials.issuer,
                summary = credentials.summary,
            )
        )
    }

    fun onFreedomPayError(error: FreedomPayError?) {
        Logger.log("onFreedomPayError: $error")
        // Several messages are shown one per line; a null error or a null error list clears
        // errorMessage.
        state.update { it.copy(errorMessage = error?.errors?.joinToString("\n"), shouldExecuteCustomEvent = false) }
    }

    /**
     * Closes the hosted card page and forgets its URL.
     */
    fun clearFreedomPayState() = state.update {
        it.copy(shouldShowFreedomPayCreditCard = false, freedomPayCreditCardUrl = "", shouldExecuteCustomEvent = false)
    }

    fun onShouldUseCookieDoughChange(useCookieDough: Boolean) {
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            // The switch changes only after the server accepts it, so a failure keeps the previous
            // value and shows the error; on success the response's totals replace the current
            // ones.
            when (val result = orderRepository.updateCookieDough(state.value.orderCode, useCookieDough)) {
                is ApiResult.Success -> {
                    state.update { it.copy(isLoading = false, shouldUseCookieDough = useCookieDough) }
                    setTotals(result.data.totals, result.data.discounts)
                }
                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    /**
     * Replaces the entry with the same subscriptionId and keeps list order; null entries are left
     * in place.
     */
    fun onCustomerSubscriptionChange(subscription: CustomerSubscription) = state.update {
        it.copy(customerSubscriptions = it.customerSubscriptions.map { item ->
            if (item?.subscriptionId == subscription.subscriptionId) subscription else item
        })
    }

    fun onOtpChange(otp: String) = state.update { it.copy(otp = otp) }

    /**
     * Sends the order with the contact, the chosen payment, the checked subscriptions, the notes
     * and the spoon choice. An OTP demand from the server shows the OTP card; the next call sends
     * the code.
     */
    fun placeOrder() {
        // State is read once before launching, so edits made while the request runs are not sent.
        val current = state.value
        // Without completed payment details the call returns silently, before any analytics event.
        val payment = current.paymentCredentialsDetails ?: return
        // The payment event carries the subtitle shown for the chosen payment.
        appAnalytics.logEvent("add_payment_info") { mapOf("payment_type" to current.paymentInfoSubtitle) }
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            // Empty notes are sent as null, and only checked, non-null subscriptions are sent, by
            // id. The phone prefix is the selected dropdown value, or null if none is selected.
            // otp is whatever the OTP field holds, so the retry after an OTP demand carries the
            // code.
            val result = orderRepository.placeOrder(
                current.orderCode,
                current.deliveryNotes.takeIf { it.isNotEmpty() },
                payment,
                current.otp,
                true,
                false,
                current.customerSubscriptions.filterNotNull().filter { it.checked }.map { it.subscriptionId },
                AddressInfo(
                    firstName = current.firstName,
                    lastName = current.lastName,
                    phone = current.phone,
                    prefixPhone = current.selectedPhonePrefix?.value,
                    email = current.email,
                ),
                current.pickupTime,
                null,
                "",
                current.shouldIncludeSpoon,
                0.0,
            )
            when (result) {
                is ApiResult.Success -> {
                    // The purchase value is the total computed by setTotals.
                    appAnalytics.logEvent("purchase") { mapOf("transaction_id" to current.orderCode, "value" to current.total) }
                    orderPlaced.value = true
                }
                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false) }
                    // An OTP demand is recognized by this exact reason and opens the OTP card
                    // instead of an error dialog; any other failure goes to the error handler.
                    if (result.reason == "COMPLETE_ORDER_OTP_REQUIRED") {
                        state.update { it.copy(isOtpRequired = true) }
                    } else {
                        errorHandler.showError(result)
                    }
                }
            }
        }
    }
}
