/*
 * Runs the checkout screen for shipped orders. All UI data lives in one ShippingCheckoutUiState
 * held in a MutableStateFlow, and every handler changes it through update. At start, init reads
 * the cart and user preferences, resolves the order code and stores it in state. Only then does it
 * start loadCheckout and callOrderEvent, since both read the order code from state. loadCheckout
 * fires five parallel requests and hands the results to processCheckoutStates, which fills the
 * form, the invoice and the shipping options. Server actions run in viewModelScope, set isLoading
 * while they wait and report failures through errorHandler. placeOrder assembles payment, contact
 * and gift data and sets placingOrder to true on success.
 */
package app.checkout.shipping

import analytics.AppAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import card.formatExpirationDate
import card.sanitizeCardNumber
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import app.address.AddressInfo
import app.checkout.Discount
import design.components.DropdownMenuItemState
import app.checkout2.ErrorHandler
import app.util2.orFalse
import ui.checkout.components.InvoiceItemUiState
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logging.Logger
import app.checkout.ContactModel as CardDetails
import app.checkout.CheckoutTotal
import app.checkout.CmsItem
import app.checkout.CustomerSubscription
import app.checkout.EventPropertiesInput
import app.checkout.GiftRecipientContactDetails
import app.checkout.LocationSearch
import app.checkout.PaymentCredentialsDetails
import app.checkout.PaymentType
import app.checkout.PhonePrefix
import app.checkout.SiteSetting
import app.delivery.checkout.OrderCodeArgs
import app.order2.CartLine
import app.order2.Order
import org.json.JSONObject
import payments.PaymentMethod
import app.repository.CheckoutRepository
import app.repository.CmsRepository
import app.repository.CountryRepository
import app.repository.PreferencesRepository
import app.repository.SearchRepository
import app.repository.ShippingRepository
import app.repository.SiteSettingRepository
import app.repository.UserRepository
import app.result.ApiResult
import app.checkout.ShippingMethod
import app.util.buildPaymentMethods
import validation.FieldsValidator
import app.cart2.CartTotal
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ShippingCheckoutViewModel @Inject constructor(
    private val orderRepository: CheckoutRepository,
    private val searchRepository: SearchRepository,
    private val shippingRepository: ShippingRepository,
    private val fieldsValidator: FieldsValidator,
    private val cmsRepository: CmsRepository,
    private val userRepository: UserRepository,
    private val siteSettingRepository: SiteSettingRepository,
    private val countryRepository: CountryRepository,
    private val errorHandler: ErrorHandler,
    private val savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository,
    private val appAnalytics: AppAnalytics,
) : ViewModel() {
    /**
     * Start at 0.0. They are sent with every location search as the search coordinates.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Wraps the SavedStateHandle. Only its key is read, once in init, as the first choice for the
     * order code.
     */
    private val checkoutState = OrderCodeArgs(savedStateHandle)
    /**
     * Single source of UI state. Each handler replaces it with a modified copy through update.
     */
    private val state = MutableStateFlow(ShippingCheckoutUiState())
    private val stateFlow = state.asStateFlow()
    /**
     * Goes to true only when placeOrder succeeds. Nothing in this class sets it back to false.
     */
    private val placingOrder = MutableStateFlow(false)
    private val placingOrderFlow = placingOrder.asStateFlow()

    init {
        Logger.log("init called")
        // The state update below must finish before loadCheckout and callOrderEvent run, because
        // both read orderCode from state.value rather than taking it as an argument.
        viewModelScope.launch {
            val cart = preferencesRepository.cartFlow().first()
            val isLoggedIn = cart?.isLoggedIn ?: false
            // The saved-state key is used unless it is empty or is the literal text {key}.
            // Otherwise the cart's cartOrderCode is used, and the result becomes "" when both are
            // missing. For example, key "{key}" with cart code "A1" gives "A1".
            val orderCode = (checkoutState.key.takeIf { it.isNotEmpty() && it != "{key}" }
                ?: cart?.cartOrderCode).orEmpty()
            val userData = preferencesRepository.userDataFlow().first()
            val homeAddress = userData?.homeAddress.orEmpty()
            val disableSavedCard = preferencesRepository.userDataFlow().first()?.isDisableSavedCard ?: false
            val loyaltyType = preferencesRepository.userDataFlow().first()?.loyaltyType

            // The saved-card option is offered only to logged-in users who have not disabled saved
            // cards. A missing flag counts as false.
            state.update {
                it.copy(
                    isLoggedIn = isLoggedIn,
                    orderCode = orderCode,
                    homeAddress = homeAddress,
                    shouldShowSaveCard = isLoggedIn && !disableSavedCard,
                    loyaltyType = loyaltyType
                )
            }
            loadCheckout()
            callOrderEvent()
        }
    }

    /**
     * Fetches shipping methods for a zip code and marks as selected the one whose id matches
     * selectedShippingMethodId. It clears both loading flags on success and on error, because it
     * is reached from the initial load (isScreenLoading) and from an address change (isLoading).
     */
    private fun fetchShippingOptions(zipCode: String) {
        Logger.log("getShippingOptions called: $zipCode")
        viewModelScope.launch {
            when (val result = shippingRepository.getShippingMethods(
                zipCode,
                state.value.orderCode
            )) {
                is ApiResult.Success -> {
                    val shippingOptions = result.data.map {
                        // Selection is restored by id, not by equality, because the server returns
                        // fresh objects with selected unset.
                        it.copy(selected = it.id == state.value.selectedShippingMethodId)
                    }
                    // If several methods share the stored id, the last one wins. A null result
                    // means nothing was chosen yet, so the method is marked as required and the
                    // subtitle becomes empty. Example: title "Ground" with price 5.99 gives the
                    // subtitle "Ground - 5.99".
                    val selectedShippingOption = shippingOptions.lastOrNull { it.selected }

                    state.update {
                        it.copy(
                            isScreenLoading = false,
                            isLoading = false,
                            shippingMethods = shippingOptions,
                            isShippingMethodRequired = selectedShippingOption == null,
                            shippingMethodSubtitle = selectedShippingOption?.let { option -> "${option.title} - ${option.price}" }
                                ?: "",
                        )
                    }
                }

                is ApiResult.Error -> {
                    // No shipping methods are written on error, so any list already in state
                    // stays.
                    state.update { it.copy(isScreenLoading = false, isLoading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    /**
     * Read-only view for the UI. All writes go through the private state.
     */
    fun getStateFlow(): StateFlow<ShippingCheckoutUiState> = stateFlow

    /**
     * Read-only view of the order-placed flag.
     */
    fun getPlacingOrderFlow(): StateFlow<Boolean> = placingOrderFlow

    /**
     * Sends the begin_checkout event to the order repository. The page location is built from the
     * order code that init stored in state.
     */
    private fun callOrderEvent() {
        Logger.log("callOrderEvent called")
        viewModelScope.launch {
            val orderCode = state.value.orderCode
            val properties =
                EventPropertiesInput(pageLocation = "https://shop.example/checkout/order-code/$orderCode")
            orderRepository.logEvent("begin_checkout", orderCode, properties)
        }
    }


    /**
     * Turns on the full-screen loader and starts all five requests at once. It then waits for
     * every one, so the slowest request decides when processing starts. Success or failure of each
     * result is judged later, in processCheckoutStates.
     */
    private fun loadCheckout() {
        Logger.log("getCheckout called")
        viewModelScope.launch {
            state.update { it.copy(isScreenLoading = true) }
            val checkoutDeferred = async { orderRepository.getCheckout(state.value.orderCode) }
            val subscriptionsDeferred = async { userRepository.getCustomerSubscriptions() }
            val siteSettingsDeferred = async { siteSettingRepository.getSiteSettings() }
            val phonePrefixesDeferred = async { countryRepository.getPhonePrefixes() }
            // These three keys are the only CMS entries read later: two disclaimer texts and the
            // apartment field placeholder.
            val cmsDeferred = async { cmsRepository.fetchCmsItems(listOf("disclaimer_note", "disclaimer_sms_note", "checkout_delivery_address_apartment")) }

            val checkoutResult = checkoutDeferred.await()
            val subscriptionsResult = subscriptionsDeferred.await()
            val siteSettingsResult = siteSettingsDeferred.await()
            val phonePrefixesResult = phonePrefixesDeferred.await()
            val cmsResult = cmsDeferred.await()

            processCheckoutStates(checkoutResult, subscriptionsResult, siteSettingsResult, phonePrefixesResult, cmsResult)
        }
    }


    /**
     * Applies the five startup results to state. The order, site settings and phone prefixes are
     * required. CMS and subscriptions are optional, and their failure only skips their parts. The
     * method ends by filling the invoice and, when the order has a zip code, fetching shipping
     * options.
     */
    private suspend fun processCheckoutStates(
        invoiceResult: ApiResult<Order>,
        subscriptionsResult: ApiResult<List<CustomerSubscription>>,
        siteSettingsResult: ApiResult<List<SiteSetting>?>,
        phonePrefixesResult: ApiResult<List<PhonePrefix>>,
        cmsResult: ApiResult<List<CmsItem>>
    ) {
        // If any required result is not a Success, at most one error is shown, checked in this
        // order: order, site settings, phone prefixes. A result that is neither Success nor Error
        // returns without showing anything. No state is written on this path.
        if (invoiceResult !is ApiResult.Success || phonePrefixesResult !is ApiResult.Success || siteSettingsResult !is ApiResult.Success) {
            if (invoiceResult is ApiResult.Error) {
                errorHandler.showError(invoiceResult)
                return
            }
            if (siteSettingsResult is ApiResult.Error) {
                errorHandler.showError(siteSettingsResult)
                return
            }
            if (phonePrefixesResult is ApiResult.Error) errorHandler.showError(phonePrefixesResult)
            return
        }

        val initData = invoiceResult.data
        // The user's country code drives phone prefix preselection and is appended to subscription
        // labels.
        val countryCode = preferencesRepository.userDataFlow().first()?.countryCode

        // Both subtitles start with a prompt text. fetchShippingOptions later replaces the
        // shipping subtitle with the matched method, or with "" when none matches. Missing
        // customer fields become "", and missing rewards become "0".
        state.update {
            it.copy(
                address = initData.address?.let { address -> formatAddress(address) }.orEmpty(),
                shippingMethodSubtitle = "Need shipping method",
                selectedShippingMethodId = initData.shippingMethod?.id.orEmpty(),
                customerId = initData.customer?.id.orEmpty(),
                firstName = initData.customer?.firstName.orEmpty(),
                lastName = initData.customer?.lastName.orEmpty(),
                phone = initData.customer?.phone.orEmpty(),
                email = initData.customer?.email.orEmpty(),
                loyaltyRewards = initData.customer?.cookieDough?.amount ?: "0",
                shouldUseCookieDough = initData.useCookieDough.orFalse(),
                cartItemsCount = initData.cartItemsCount,
                points = initData.points,
                paymentInfoSubtitle = "Need payment information",
                paymentMethods = buildPaymentMethods(
                    initData.customer?.paymentMethods ?: emptyList(),
                    initData.store?.paymentMethods ?: emptyList()
                )
            )
        }

        // Unknown keys are ignored. If a key appears more than once, each entry is applied in list
        // order, so the last one decides.
        siteSettingsResult.data?.forEach { setting ->
            when (setting.key) {
                "show_taxes_after_total" -> state.update {
                    // Only a value that parses to the integer 1 turns this on. "1" gives true,
                    // while "true", "yes" and null give false.
                    it.copy(shouldShowTaxesUnderTotal = setting.value?.toIntOrNull() == 1)
                }

                "use_recaptcha" -> {
                    // The value is parsed as a JSON object, and recaptcha is enabled only when its
                    // "android" field is 1. A missing field counts as 0. org.json throws
                    // JSONException on text that is not a JSON object.
                    val recaptchaConfig = setting.value?.let { JSONObject(it) }
                    preferencesRepository.setUseRecaptcha(
                        recaptchaConfig != null && recaptchaConfig.optInt("android", 0) == 1
                    )
                }

                "disable_giftcards" -> state.update {
                    // Gift cards are shown unless the value parses to 1. A null or non-numeric
                    // value keeps them visible.
                    it.copy(shouldShowGiftCard = !(setting.value?.toIntOrNull() == 1))
                }

                "order_totals_titles" -> state.update {
                    // A null value gives an empty map of title overrides.
                    it.copy(totalTitles = setting.value?.toHashMap() ?: HashMap())
                }
            }
        }

        // Missing values become "". An empty zip code later skips the shipping-method request.
        val customerPhoneCode = initData.customer?.phoneCode ?: ""
        val zipCode = initData.address?.zipCode ?: ""

        // A prefix is preselected by the customer's code, or by the user's country when the customer has none
        val phonePrefixes = phonePrefixesResult.data.map { prefix ->
            val isSelected = (prefix.code ?: "") == customerPhoneCode ||
                prefix.countryCode == countryCode && customerPhoneCode.isEmpty()
            // Example: a customer code "+1" selects every prefix whose code is "+1". An empty
            // customer code with country "US" selects every prefix whose countryCode is "US". More
            // than one entry can end up selected.
            DropdownMenuItemState(prefix.code ?: "", prefix.label ?: "", isSelected)
        }
        state.update { it.copy(phonePrefixes = phonePrefixes) }

        // Subscriptions are only shown when CMS also loaded, because their disclaimers come from
        // CMS. A CMS error therefore hides the subscription list even if it loaded.
        if (cmsResult is ApiResult.Success) {
            state.update {
                it.copy(
                    homeAddressPlaceHolder = cmsResult.data
                        .find { item -> item.key == "checkout_delivery_address_apartment" }?.value.orEmpty()
                )
            }

            // Inactive subscriptions are dropped. Each remaining one adds its disclaimer, so two
            // active email subscriptions add the email note twice.
            if (subscriptionsResult is ApiResult.Success) {
                val disclaimers = mutableListOf<String>()
                // A missing CMS entry is rendered from "". An empty rendered text adds no
                // disclaimer.
                val note = renderMarkup(
                    content = cmsResult.data.find { it.key == "disclaimer_note" }?.value ?: "")

                val smsNote = renderMarkup(
                    content = cmsResult.data.find { it.key == "disclaimer_sms_note" }?.value ?: "")

                val items = subscriptionsResult.data
                    .filter { item -> item.isActive }
                    .map { item ->
                        val label = StringBuilder()
                        label.append(item.label)
                        // Example: label "Email" with country "US" becomes "Email (US)". It stays
                        // unchanged when the country code is null or empty.
                        if (!countryCode.isNullOrEmpty()) {
                            label.append(" ($countryCode)")
                        }
                        if (item.type == "email" && note.isNotEmpty()) {
                            disclaimers.add(note)
                        } else if (item.type == "phone" && smsNote.isNotEmpty()) {
                            disclaimers.add(smsNote)
                        }
                        item.copy(label = label.toString())
                    }
                state.update {
                    it.copy(
                        customerSubscriptions = items,
                        disclaimers = disclaimers
                    )
                }
            }
        } else if (cmsResult is ApiResult.Error) {
            errorHandler.showError(cmsResult)
        }

        // Runs before the shipping request, so the invoice appears while shipping methods are
        // still loading.
        setInvoice(initData)

        // fetchShippingOptions clears isScreenLoading itself. Without a zip code the loader has to
        // be cleared here, or the screen would stay loading.
        if (zipCode.isNotEmpty()) {
            fetchShippingOptions(zipCode)
        } else {
            state.update { it.copy(isScreenLoading = false) }
        }
    }

    /**
     * Searches locations for the current address text and stores the results as shippingLocations.
     * LocationUpdater.update runs with the same scope and preferences just before each search.
     */
    private fun searchShippingLocations() {
        Logger.log("searchShippingLocations called")
        LocationUpdater.update(viewModelScope, preferencesRepository)
        viewModelScope.launch {
            when (val searchResult = searchRepository.searchLocations(
                latitude = latitude,
                longitude = longitude,
                query = state.value.address,
                useOldDropError = true,
                isApiLoon = false
            )) {
                is ApiResult.Success -> {
                    // Filter only the destinations with external ID
                    val list = if (state.value.address.isNotEmpty()) {
                        // Only results with an externalId are kept, because
                        // setOrderShippingAddress needs that id to save the address. An empty
                        // address always gives an empty list, whatever the server returned.
                        searchResult.data.filter { it.externalId != null }
                    } else {
                        emptyList()
                    }

                    // Emit state update
                    state.update { currentState ->
                        currentState.copy(shippingLocations = list)
                    }
                }

                is ApiResult.Error -> {
                    // Suggestions are cleared on error, so no stale results remain for an old
                    // query.
                    state.update { currentState ->
                        currentState.copy(shippingLocations = emptyList())
                    }

                    errorHandler.showError(searchResult)
                }
            }
        }
    }

    /**
     * Fills the three invoice sections from one order, in this order: products, totals, discounts.
     * Each makes its own state update.
     */
    private fun setInvoice(response: Order) {
        Logger.log("setInvoice called: $response")
        setInvoiceProducts(response.items)
        setInvoiceTotals(response.totals)
        setInvoiceDiscounts(response.discounts)
    }

    /**
     * Each discount becomes an invoice row with its title and value, with no filtering.
     */
    private fun setInvoiceDiscounts(discounts: List<CartTotal>) {
        Logger.log("setInvoiceDiscounts called: $discounts")
        state.update { previous ->
            previous.copy(
                invoiceDiscounts = discounts.map { discount ->
                    InvoiceItemUiState(title = discount.title, price = discount.value)
                }
            )
        }
    }

    /**
     * Example: quantity 2 of a product named "Box" at price 3.5 gives the title "2 Box" and the
     * price 7.0.
     */
    private fun setInvoiceProducts(items: List<CartLine>) {
        Logger.log("setInvoiceProducts called: $items")
        state.update { previous ->
            previous.copy(
                invoiceProducts = items.map { cartLine ->
                    InvoiceItemUiState(
                        title = "${cartLine.quantity} ${cartLine.product?.name}",
                        price = cartLine.quantity * cartLine.price
                    )
                }
            )
        }
    }

    /**
     * Builds the invoice rows from the order totals. It also stores the Total amount and the raw
     * list in state. Title matching ignores case throughout.
     */
    private fun setInvoiceTotals(results: List<CheckoutTotal>) {
        Logger.log("setInvoiceTotals called: $results")
        val totals = mutableListOf<InvoiceItemUiState>()

        // Both are captured as side effects of the filter below, so they are set before the
        // forEach reads them.
        var total: CheckoutTotal? = null
        var serviceFee: CheckoutTotal? = null

        // The filter both selects rows and records the Total and Service Fee entries. Its
        // predicate therefore has to visit every element, and it does.
        val filteredTotals = results.filter { current ->
            val isTotal = current.title.equals("Total", ignoreCase = true)
            val isTip = current.title.equals("Tip", ignoreCase = true)
            val isCoupon = current.title.equals("Coupons", ignoreCase = true)
            val isValidValue = current.value > 0

            // Total is captured here even though the filter drops it from the rows. If several
            // rows are titled Total, the last one wins.
            if (isTotal) total = current
            // Service Fee is never listed as its own row. It only appears nested under Tax, and
            // only when a Tax row survives the filter.
            if (current.title.equals("Service Fee", ignoreCase = true)) {
                serviceFee = current
                false
            } else {
                // Tip, Coupons and Total rows are removed. Any other row is kept only with a
                // positive value, so zero or negative amounts never show.
                !isTotal && !isTip && !isCoupon && isValidValue
            }
        }

        filteredTotals.forEach { current ->
            val title = current.title.lowercase(Locale.ROOT)

            // The title is already lowercased, and the comparison ignores case, so this matches
            // "Cookie Dough" in any casing.
            if (title.equals("Cookie Dough", true)) {
                if(current.value > 0) {
                    totals.add(
                        InvoiceItemUiState(
                            title = current.title,
                            price = current.value
                        )
                    )
                }
            } else if (current.title.equals("Tax", true) && serviceFee != null) {
                // Tax is split into its own part and the fee. Example: Tax 5.00 and Service Fee
                // 1.50 give a "Taxes & Fees" row of 5.00 with children Tax 3.50 and Service Fee
                // 1.50.
                val taxValue = current.value - serviceFee!!.value

                val prod = listOf(
                    InvoiceItemUiState(
                        title = current.title,
                        price = taxValue
                    ),
                    InvoiceItemUiState(
                        title = serviceFee!!.title,
                        price = serviceFee!!.value
                    )
                )

                // The parent row shows the full Tax amount, which already includes the fee. The
                // children add up to it.
                val invoiceInfo = InvoiceItemUiState(
                    title = "Taxes & Fees",
                    price = current.value,
                    prod = prod
                )

                totals.add(invoiceInfo)
            } else {
                totals.add(
                    InvoiceItemUiState(
                        title = current.title,
                        price = current.value
                    )
                )
            }
        }

        // The code requires a row titled Total in results. totals keeps the unfiltered list,
        // including the rows hidden from the invoice.
        state.update {
            it.copy(
                invoiceTotals = totals,
                total = total!!.value,
                totals = results
            )
        }
    }

    /**
     * Turns the entered card form into payment credentials. It acts only when a payment method is
     * selected, and otherwise leaves state unchanged. On success it collapses the payment section,
     * clears the selection and hides the card form.
     */
    fun onAddCardClick() {
        Logger.log("onAddCardClick called")
        state.update {
            val selectedMethod = it.paymentMethods.firstOrNull { method -> method.isSelected }
            // CardDetails is the imported ContactModel. Its positional arguments are the
            // cardholder name, the formatted expiration date and the billing zip code.
            val cardDetails = CardDetails(
                it.cardholderName,
                formatExpirationDate(it.expirationDate),
                it.billingZipcode
            )
            // The card number is passed through sanitizeCardNumber for the credentials. The
            // subtitle below uses the raw input instead.
            val paymentDetails = PaymentCredentialsDetails(
                it.shouldSaveCard,
                PaymentType.CREDIT_CARD.code,
                sanitizeCardNumber(it.cardNumber),
                it.cvv,
                cardDetails
            )
            if (selectedMethod != null) {
                // Example: input "4111 1111 1111 1234" gives the subtitle suffix " Ending in
                // 1234". An empty number adds nothing.
                val cardEnding = if (it.cardNumber.isNotEmpty()) {
                    " Ending in " + it.cardNumber.takeLast(4)
                } else {
                    ""
                }
                it.copy(
                    isPaymentInfoRequired = false,
                    isPaymentInfoExpanded = false,
                    paymentInfoSubtitle = selectedMethod.title + cardEnding,
                    paymentMethods = it.paymentMethods.map { method -> method.copy(isSelected = false) },
                    paymentCredentialsDetails = paymentDetails,
                    shouldShowAddCard = false
                )
            } else {
                it
            }
        }
    }

    /**
     * Opens the entry form for the card flow of the selected method: the in-app form for
     * CREDIT_CARD and the web form for CREDIT_CARD_WEB. Both hide the saved-card list. Any other
     * method leaves state unchanged.
     */
    fun onAddNewCardClick() {
        Logger.log("onAddNewCardClick called")
        state.update {
            when (it.selectedPaymentMethod?.id) {
                PaymentType.CREDIT_CARD.code.toString() -> {
                    it.copy(shouldShowAddCard = true, shouldShowSavedCards = false)
                }

                PaymentType.CREDIT_CARD_WEB.code.toString() -> {
                    it.copy(shouldShowSavedCards = false, shouldShowFreedomPayCreditCard = true)
                }

                else -> it
            }
        }
    }

    /**
     * Same pattern as onAddCardClick, with credentials built from navaBucksNumber and
     * navaBucksPin. It does nothing unless a payment method is selected.
     */
    fun onAddSchoolCashClick() {
        Logger.log("onAddSchoolCashClick called")
        state.update {
            val selectedMethod = it.paymentMethods.firstOrNull { method -> method.isSelected }
            val paymentDetails = PaymentCredentialsDetails(
                type = PaymentType.SCHOOL_CASH.code,
                credential = it.navaBucksNumber,
                securityCode = it.navaBucksPin
            )
            if (selectedMethod != null) {
                it.copy(
                    isPaymentInfoRequired = false,
                    isPaymentInfoExpanded = false,
                    paymentInfoSubtitle = selectedMethod.title,
                    paymentMethods = it.paymentMethods.map { method -> method.copy(isSelected = false) },
                    paymentCredentialsDetails = paymentDetails
                )
            } else {
                it
            }
        }
    }

    /**
     * Applies the entered code to the order and refreshes totals and discounts from the response.
     * Products are not refreshed. The analytics event is logged before the request, so it is sent
     * whether or not the code is accepted.
     */
    fun onApplyDiscountClick() {
        Logger.log("onApplyDiscountClick called")
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }

            appAnalytics.log("apply_promotion") {
                param("coupon", state.value.discountCode)
            }

            val currentState = state.value
            val orderCode = currentState.orderCode
            val code = currentState.discountCode

            when (val response = orderRepository.applyCoupon(orderCode, code)) {
                is ApiResult.Success -> {
                    setInvoiceTotals(response.data.totals)
                    setInvoiceDiscounts(response.data.discounts)
                    // On success the input and its error are cleared, so the field is ready for
                    // another code.
                    state.update { it.copy(isLoading = false, discountCode = "", discountCodeError = "") }
                }

                is ApiResult.Error -> {
                    // The server message is shown under the field and also through errorHandler.
                    // The entered code is kept so it can be edited.
                    state.update { it.copy(isLoading = false, discountCodeError = response.message) }
                    errorHandler.showError(response)
                }
            }
        }
    }

    /**
     * Plain field setters like this one only copy input into state, with no validation.
     */
    fun onBillingZipcodeChange(billingZipcode: String) {
        Logger.log("onBillingZipcodeChange called: $billingZipcode")
        state.update { it.copy(billingZipcode = billingZipcode) }
    }

    fun onCardNumberChange(cardNumber: String) {
        Logger.log("onCardNumberChange called")
        state.update { it.copy(cardNumber = cardNumber) }
    }

    fun onCardholderNameChange(cardholderName: String) {
        Logger.log("onCardholderNameChange called: $cardholderName")
        state.update { it.copy(cardholderName = cardholderName) }
    }

    /**
     * Clears the selection and hides the add-card form, the saved-card list and the web card form,
     * so the user starts choosing again. Credentials already stored in state are kept.
     */
    fun onChangePaymentMethodClick() {
        Logger.log("onChangePaymentMethodClick called")
        state.update { previous ->
            previous.copy(
                paymentMethods = previous.paymentMethods.map { paymentMethod ->
                    paymentMethod.copy(isSelected = false)
                },
                shouldShowAddCard = false,
                shouldShowSavedCards = false,
                shouldShowFreedomPayCreditCard = false
            )
        }
    }

    /**
     * Only isChecked is taken from the argument, matched by subscriptionId. Labels and other
     * fields in state stay as they were.
     */
    fun onCustomerSubscriptionChange(value: CustomerSubscription) {
        Logger.log("onCustomerSubscriptionChange called: $value")
        state.update { previous ->
            previous.copy(
                customerSubscriptions = previous.customerSubscriptions.map {
                    it.copy(isChecked = if (it.subscriptionId == value.subscriptionId) value.isChecked else it.isChecked)
                }
            )
        }
    }

    fun onCvvChange(cvv: String) {
        Logger.log("onCvvChange called")
        state.update { it.copy(cvv = cvv) }
    }

    fun onDiscountCodeChange(discountCode: String) {
        Logger.log("onDiscountCodeChange called: $discountCode")
        state.update { it.copy(discountCode = discountCode) }
    }

    /**
     * The email is validated on every change, and the validator's result is stored as emailError.
     */
    fun onEmailChange(email: String) {
        Logger.log("onEmailChange called: $email")
        state.update { it.copy(email = email, emailError = fieldsValidator.validateEmail(email, true)) }
    }

    fun onExpirationDateChange(expirationDate: String) {
        Logger.log("onExpirationDateChange called: $expirationDate")
        state.update { it.copy(expirationDate = expirationDate) }
    }

    fun onFirstNameChange(firstName: String) {
        Logger.log("onFirstNameChange called: $firstName")
        state.update { it.copy(firstName = firstName) }
    }

    /**
     * Stores credentials returned by the web card form. These include processor id, session key,
     * token and summary. The summary becomes the payment subtitle. The web card flag stays true
     * while the Google Pay sheet and web view are hidden.
     */
    fun onFreedomPayCredentialsReceived(freedomPayCredentials: FreedomPayCredentials) {
        Logger.log("onFreedomPayCredentialsReceived called")
        val cardDetails = CardDetails(
            freedomPayCredentials.cardDetails.cardholderName,
            freedomPayCredentials.cardDetails.expirationDate,
            freedomPayCredentials.cardDetails.zipCode
        )
        val paymentDetails = PaymentCredentialsDetails(
            isSaveCard = freedomPayCredentials.saveCredentials,
            type = freedomPayCredentials.paymentMethodId,
            card = cardDetails,
            paymentProcessorId = freedomPayCredentials.paymentProcessorId,
            credentials = freedomPayCredentials.credentials,
            sessionKey = freedomPayCredentials.sessionKey,
            token = freedomPayCredentials.token,
            summary = freedomPayCredentials.summary
        )
        state.update {
            it.copy(
                isPaymentInfoRequired = false,
                isPaymentInfoExpanded = false,
                paymentInfoSubtitle = freedomPayCredentials.summary,
                paymentMethods = it.paymentMethods.map { method -> method.copy(isSelected = false) },
                paymentCredentialsDetails = paymentDetails,
                shouldShowFreedomPayCreditCard = true,
                shouldShowFreedomPayGooglePay = false,
                shouldShowWebView = false
            )
        }
    }

    fun onFreedomPayError(freedomPayError: FreedomPayError) {
        Logger.log("onFreedomPayError called: $freedomPayError")
        // Only the first error text is shown. An empty list shows a fixed fallback message.
        errorHandler.showError(ApiResult.Error(freedomPayError.errors.firstOrNull() ?: "Something went wrong!"))
    }

    fun onFreedomPayGooglePayDismiss() {
        Logger.log("onFreedomPayGooglePayDismiss called")
        state.update { it.copy(shouldShowFreedomPayGooglePay = false) }
    }

    fun onGiftMessageChange(giftMessage: String) {
        Logger.log("onGiftMessageChange called: $giftMessage")
        state.update { it.copy(giftMessage = giftMessage) }
    }

    fun onGiftRecipientFirstNameChange(giftRecipientFirstName: String) {
        Logger.log("onGiftRecipientFirstNameChange called: $giftRecipientFirstName")
        state.update { it.copy(giftRecipientFirstName = giftRecipientFirstName) }
    }

    fun onGiftRecipientLastNameChange(giftRecipientLastName: String) {
        Logger.log("onGiftRecipientLastNameChange called: $giftRecipientLastName")
        state.update { it.copy(giftRecipientLastName = giftRecipientLastName) }
    }

    fun onGiftRecipientPhoneChange(giftRecipientPhone: String) {
        Logger.log("onGiftRecipientPhoneChange called: $giftRecipientPhone")
        // The gift recipient phone is validated the same way as the customer phone.
        state.update { it.copy(giftRecipientPhone = giftRecipientPhone, giftRecipientPhoneError = fieldsValidator.validatePhone(giftRecipientPhone)) }
    }

    fun onHomeAddressChange(homeAddress: String) {
        Logger.log("onHomeAddressChange called: $homeAddress")
        state.update { it.copy(homeAddress = homeAddress) }
    }

    fun onIsContactDetailsExpandedChange(isContactDetailsExpanded: Boolean) {
        Logger.log("onIsContactDetailsExpandedChange called: $isContactDetailsExpanded")
        state.update { it.copy(isContactDetailsExpanded = isContactDetailsExpanded) }
    }

    fun onIsGiftChange(isGift: Boolean) {
        Logger.log("onIsGiftChange called: $isGift")
        state.update { it.copy(isGift = isGift) }
    }

    /**
     * Collapsing the payment section also hides the web card form. These are two separate updates,
     * so collectors can briefly see the collapsed state with the form still shown.
     */
    fun onIsPaymentInfoExpandedChange(isPaymentInfoExpanded: Boolean) {
        Logger.log("onIsPaymentInfoExpandedChange called: $isPaymentInfoExpanded")
        state.update { it.copy(isPaymentInfoExpanded = isPaymentInfoExpanded) }
        if(!isPaymentInfoExpanded) {
            state.update { it.copy(shouldShowFreedomPayCreditCard = false) }
        }
    }

    fun onIsShippingMethodExpandedChange(isExpanded: Boolean) {
        Logger.log("onIsShippingMethodExpandedChange called: $isExpanded")
        state.update { it.copy(isShippingMethodExpanded = isExpanded) }
    }

    fun onLastNameChange(lastName: String) {
        Logger.log("onLastNameChange called: $lastName")
        state.update { it.copy(lastName = lastName) }
    }

    fun onNavaBucksNumberChange(navaBucksNumber: String) {
        Logger.log("onNavaBucksNumberChange called: $navaBucksNumber")
        state.update { it.copy(navaBucksNumber = navaBucksNumber) }
    }

    fun onNavaBucksPinChange(navaBucksPin: String) {
        Logger.log("onNavaBucksPinChange called")
        state.update { it.copy(navaBucksPin = navaBucksPin) }
    }

    fun onOtpChange(otp: String) {
        Logger.log("onOtpChange called")
        state.update { it.copy(otp = otp) }
    }

    /**
     * Marks only the method equal to the argument as selected. Methods that finish at once store
     * their credentials and collapse the section, while card methods open the next step instead.
     * An id that matches no branch only changes the selection.
     */
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        Logger.log("onPaymentMethodSelected called: $paymentMethod")
        state.update { previous ->
            previous.copy(
                paymentMethods = previous.paymentMethods.map { method ->
                    method.copy(isSelected = paymentMethod == method)
                }
            )
        }

        when (paymentMethod.id) {
            // Cash needs no entry step, so credentials of type CASH are stored right away.
            PaymentType.CASH.code.toString() -> {
                state.update {
                    it.copy(
                        isPaymentInfoRequired = false,
                        isPaymentInfoExpanded = false,
                        paymentInfoSubtitle = paymentMethod.title,
                        paymentCredentialsDetails = PaymentCredentialsDetails(
                            type = PaymentType.CASH.code
                        )
                    )
                }
            }

            PaymentType.SAVED_CARD.code.toString() -> {
                // A saved card's subtitle holds the code of the processor it came from. A
                // CREDIT_CARD_WEB subtitle marks a card saved through the web form, which also
                // needs the processor id. A non-numeric processorId becomes null.
                if (paymentMethod.subtitle == PaymentType.CREDIT_CARD_WEB.code.toString()) {
                    state.update {
                        it.copy(
                            isPaymentInfoRequired = false,
                            isPaymentInfoExpanded = false,
                            paymentInfoSubtitle = paymentMethod.title + " " + paymentMethod.lastDigits,
                            paymentCredentialsDetails = PaymentCredentialsDetails(
                                isSaveCard = true,
                                type = PaymentType.CREDIT_CARD_WEB.code,
                                credential = paymentMethod.transactionId,
                                paymentProcessorId = paymentMethod.processorId?.toIntOrNull()
                            ),
                            shouldShowSavedCards = false
                        )
                    }
                } else {
                    // Any other saved card is sent as a CREDIT_CARD credential, using its
                    // transactionId.
                    state.update {
                        it.copy(
                            isPaymentInfoRequired = false,
                            isPaymentInfoExpanded = false,
                            paymentInfoSubtitle = paymentMethod.title + " " + paymentMethod.lastDigits,
                            paymentCredentialsDetails = PaymentCredentialsDetails(
                                type = PaymentType.CREDIT_CARD.code,
                                credential = paymentMethod.transactionId
                            ),
                            shouldShowSavedCards = false
                        )
                    }
                }
            }

            // With saved cards the list opens first. Otherwise the entry form opens directly. No
            // credentials are stored until onAddCardClick.
            PaymentType.CREDIT_CARD.code.toString() -> {
                state.update {
                    if (it.hasSavedCards) {
                        it.copy(shouldShowSavedCards = true)
                    } else {
                        it.copy(shouldShowAddCard = true)
                    }
                }
            }

            PaymentType.CREDIT_CARD_WEB.code.toString() -> {
                state.update {
                    val updated = if (it.hasSavedCards) {
                        it.copy(shouldShowSavedCards = true)
                    } else {
                        it.copy(shouldShowFreedomPayCreditCard = true)
                    }
                    // The web form URL is always updated from the method's embeddedLink, even when
                    // the saved list opens first. A null link becomes "".
                    updated.copy(freedomPayCreditCardUrl = paymentMethod.embeddedLink.orEmpty())
                }
            }

            PaymentType.GOOGLE_PAY_WEB.code.toString() -> {
                state.update {
                    it.copy(
                        shouldShowFreedomPayGooglePay = true,
                        freedomPayGooglePayResultMessage = paymentMethod.resultMessage
                    )
                }
            }
        }
    }

    /**
     * The phone is validated on every change, and the result is stored as phoneError.
     */
    fun onPhoneChange(phone: String) {
        Logger.log("onPhoneChange called: $phone")
        state.update { it.copy(phone = phone, phoneError = fieldsValidator.validatePhone(phone)) }
    }

    fun onPhonePrefixSelected(value: DropdownMenuItemState) {
        Logger.log("onPhonePrefixSelected called: $value")
        state.update { previous ->
            previous.copy(
                phonePrefixes = previous.phonePrefixes.map {
                    // Matching is by value, so every prefix sharing the chosen value becomes
                    // selected and all others are cleared.
                    it.copy(isSelected = it.value == value.value)
                }
            )
        }
    }

    /**
     * Removes the applied coupon and refreshes totals and discounts. It requires
     * appliedDiscountCode to be set in state.
     */
    fun onRemoveDiscountClick() {
        Logger.log("onRemoveDiscountClick called")
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            val currentState = state.value
            val orderCode = currentState.orderCode
            val code = currentState.appliedDiscountCode!!

            when (val response = orderRepository.removeCoupon(orderCode, code)) {
                is ApiResult.Success -> {
                    setInvoiceTotals(response.data.totals)
                    setInvoiceDiscounts(response.data.discounts)
                    state.update { it.copy(isLoading = false) }
                }

                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false, discountCodeError = response.message) }
                    errorHandler.showError(response)
                }
            }
        }
    }

    /**
     * Each change in the address text starts a new location search with the updated text.
     */
    fun onShippingAddressChange(shippingAddress: String) {
        Logger.log("onShippingAddressChange called: $shippingAddress")
        state.update { it.copy(address = shippingAddress) }
        searchShippingLocations()
    }

    /**
     * Saves the locally selected shipping method to the order. With nothing selected it returns
     * before showing any loader.
     */
    fun onShippingMethodSaved() {
        Logger.log("onShippingMethodSaved called")
        viewModelScope.launch {
            val selectedMethod = state.value.shippingMethods.firstOrNull { it.selected } ?: return@launch
            state.update { it.copy(isLoading = true) }

            // The id is read from the method captured before the request, so a selection change
            // made while the request is in flight is not what gets saved.
            when (val result = orderRepository.saveShippingMethod(state.value.orderCode, selectedMethod.id)) {
                is ApiResult.Success -> {
                    state.update {
                        it.copy(
                            isLoading = false,
                            isShippingMethodRequired = false,
                            isShippingMethodExpanded = false,
                            shippingMethodSubtitle = "${selectedMethod.title} - ${selectedMethod.price}",
                            selectedShippingMethodId = selectedMethod.id,
                        )
                    }
                    // The method's cost changes the order's totals: the summary is read again.
                    (orderRepository.getCheckout(state.value.orderCode) as? ApiResult.Success)?.let { setInvoice(it.data) }
                }

                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    /**
     * Only changes the local selection. The order is updated later by onShippingMethodSaved.
     */
    fun onShippingMethodSelected(value: ShippingMethod) {
        Logger.log("onShippingMethodSelected called: $value")
        state.update { previous ->
            previous.copy(
                shippingMethods = previous.shippingMethods.map {
                    it.copy(selected = value == it)
                }
            )
        }
    }

    fun onShouldSaveCardChange(shouldSaveCard: Boolean) {
        Logger.log("onShouldSaveCardChange called: $shouldSaveCard")
        state.update { it.copy(shouldSaveCard = shouldSaveCard) }
    }

    /**
     * The state takes useCookieDough from the server's response, not from the requested value, so
     * a switch the server refuses flips back. Only totals are refreshed, not products or
     * discounts.
     */
    fun onShouldUseCookieDoughChange(shouldUseCookieDough: Boolean) {
        Logger.log("onShouldUseCookieDoughChange called: $shouldUseCookieDough")
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            when (val response = orderRepository.updateCookieDough(state.value.orderCode, shouldUseCookieDough)) {
                is ApiResult.Success -> {
                    val order = response.data
                    setInvoiceTotals(order.totals)

                    state.update {
                        it.copy(
                            isLoading = false,
                            loyaltyRewards = order.customer?.cookieDough?.amount ?: "0",
                            shouldUseCookieDough = order.useCookieDough.orFalse()
                        )
                    }
                }

                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false) }
                    errorHandler.showError(response)
                }
            }
        }
    }

    /**
     * Places the order with the chosen payment, contact details and gift data. It requires payment
     * credentials and a selected phone prefix in state. On success isLoading is left true and
     * placingOrder becomes true.
     */
    fun placeOrder() {
        Logger.log("placeOrder called")
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }

            val currentState = state.value
            val paymentDetails = currentState.paymentCredentialsDetails!!
            // Google Pay (web) credentials are never stored
            val isSaveCard = if (paymentDetails.type == PaymentType.GOOGLE_PAY_WEB.code) false else paymentDetails.isSaveCard

            // These analytics events are sent before the request, so they are logged even when
            // placing the order fails.
            appAnalytics.log("begin_checkout") {}
            appAnalytics.log("add_payment_info") {
                param("payment_type", currentState.paymentInfoSubtitle)
            }
            appAnalytics.log("add_shipping_info") {}

            // Empty strings are sent as null for both the home address and the OTP.
            val homeAddress = currentState.homeAddress.takeIf { it.isNotEmpty() }
            val orderCode = currentState.orderCode
            // When a discount code is applied, the credentials are rebuilt with
            // PaymentType.GIFT_CARD.code in the argument slot after card, and with the isSaveCard
            // computed above. Otherwise they are sent as stored, with the isSaveCard computed above.
            val paymentCredentials = if (!currentState.appliedDiscountCode.isNullOrEmpty()) {
                PaymentCredentialsDetails(
                    isSaveCard,
                    paymentDetails.type,
                    paymentDetails.credential,
                    paymentDetails.securityCode,
                    paymentDetails.card,
                    PaymentType.GIFT_CARD.code,
                    paymentDetails.credentials,
                    paymentDetails.sessionKey,
                    paymentDetails.token,
                    paymentDetails.summary
                )
            } else {
                paymentDetails.copy(saveCredentials = isSaveCard)
            }
            val otp = currentState.otp.takeIf { it.isNotEmpty() }
            val isGift = currentState.isGift
            val subscriptionIds = if (currentState.customerSubscriptions.isNotEmpty()) {
                // Only the ids of checked subscriptions are sent. With none checked, an empty list
                // is sent.
                currentState.customerSubscriptions.filter { it.isChecked }.map { it.subscriptionId }
            } else {
                emptyList()
            }
            val contactInfo = AddressInfo(
                firstName = currentState.firstName,
                lastName = currentState.lastName,
                email = currentState.email,
                phone = currentState.phone,
                phoneCode = currentState.selectedPhonePrefix?.value!!
            )
            var giftRecipient: GiftRecipientContactDetails? = null
            // Recipient details are sent only for gifts. Otherwise the field stays null.
            if (currentState.isGift) {
                giftRecipient = GiftRecipientContactDetails(
                    firstName = currentState.giftRecipientFirstName,
                    lastName = currentState.giftRecipientLastName,
                    phone = currentState.giftRecipientPhone,
                    message = currentState.giftMessage
                )
            }

            when (val result = orderRepository.placeOrder(
                orderCode,
                null,
                paymentCredentials,
                otp,
                true,
                isGift,
                subscriptionIds,
                contactInfo,
                null,
                giftRecipient,
                homeAddress,
                null,
                0.0
            )) {
                is ApiResult.Success -> {
                    placingOrder.value = true
                }

                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false) }
                    // An OTP demand is not shown as an error. It turns on the OTP input, and the
                    // user calls placeOrder again with the code.
                    if (result.reason == "COMPLETE_ORDER_OTP_REQUIRED")
                        state.update { it.copy(isOtpRequired = true) }
                    else
                        errorHandler.showError(result)
                }
            }
        }
    }

    /**
     * Saves a suggested location as the order's shipping address. The location must carry an
     * externalId, which searchShippingLocations guarantees by filtering. On success it clears
     * suggestions and old shipping methods, because they belonged to the previous address.
     */
    fun setOrderShippingAddress(locationSearch: LocationSearch) {
        Logger.log("setOrderShippingAddress called: $locationSearch")
        viewModelScope.launch {
            state.update { it.copy(isLoading = true) }
            when (val result = orderRepository.setShippingAddress(state.value.orderCode, locationSearch.externalId!!)) {
                is ApiResult.Success -> {
                    val shippingAddress = result.data?.let { formatAddress(it) } ?: ""
                    state.update {
                        it.copy(
                            address = shippingAddress,
                            shippingLocations = emptyList(),
                            shippingMethods = emptyList(),
                            isShippingMethodRequired = true,
                            shippingMethodSubtitle = "Need shipping method"
                        )
                    }
                    val zipCode = result.data?.zipCode ?: ""
                    // fetchShippingOptions clears isLoading when it finishes. Without a zip code
                    // the loader is cleared here instead, and the method stays required.
                    if (zipCode.isNotEmpty()) {
                        fetchShippingOptions(zipCode)
                    } else {
                        state.update { it.copy(isLoading = false) }
                    }
                }

                is ApiResult.Error -> {
                    state.update { it.copy(isLoading = false) }
                    errorHandler.showError(result)
                }
            }
        }
    }

    /**
     * Hides the web card form and web view and collapses the payment section. Payment credentials
     * already stored are kept.
     */
    fun closeFreedomPayCreditCard() {
        Logger.log("closeFreedomPayCreditCard called")
        state.update {
            it.copy(
                isPaymentInfoExpanded = false,
                shouldShowFreedomPayCreditCard = false,
                shouldShowWebView = false
            )
        }
    }

    companion object
}
