/*
 * Drives the delivery checkout screen. It loads an order and its surrounding settings, keeps
 * everything the screen shows in one immutable DeliveryCheckoutUiState, and turns user input into
 * repository calls and a final order request. Startup reads stored preferences, then getCheckout
 * fetches five sources at once. applyCheckoutData writes them into state, applies site settings,
 * starts the store-hours lookup and builds the invoice last. Handlers replace the state through
 * update and copy. The network actions raise isScreenLoading, call the repository and rebuild the
 * invoice rows from the reply. setInvoiceTotals reads the tip settings and priceWithTax from
 * state, so those must already be stored when it runs, and setTip only adjusts the rows it
 * produced.
 */
package app.delivery.checkout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.CartTotal
import app.checkout.CheckoutTotal
import app.checkout.CmsItem
import app.checkout.PhonePrefix as Country
import app.checkout.CustomerSubscription
import app.checkout.EventPropertiesInput
import app.checkout.GiftRecipientContactDetails
import app.checkout.OrderItemInput
import app.checkout.ContactModel as PaymentCardDetails
import app.checkout.PaymentCredentialsDetails
import app.checkout.PaymentType
import app.checkout.SiteSetting
import app.order2.Order
import app.util.DateFormats
import app.util.PaymentMethods
import app.util2.BooleanUtils
import app.util2.PriceUtils
import app.util2.QuantityUtils
import app.result.ApiResult
import app.checkout2.ErrorHandler
import app.di.StringKeys
import design.components.DropdownMenuItemState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONObject
import payments.PaymentMethod
import ui.checkout.components.InvoiceItemUiState
import validation.FieldsValidator
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import java.util.Date
import analytics.AppAnalytics
import app.logging.Logger
import app.order2.CartLine
import app.product.Product
import app.repository.CheckoutRepository
import app.repository.CmsRepository
import app.repository.CountryRepository
import app.repository.PreferencesRepository
import app.repository.SiteSettingRepository
import app.repository.StoreRepository
import app.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DeliveryCheckoutViewModel @Inject constructor(
    private val storeRepository: StoreRepository,
    private val orderRepository: CheckoutRepository,
    private val fieldsValidator: FieldsValidator,
    private val cmsRepository: CmsRepository,
    private val userRepository: UserRepository,
    private val siteSettingRepository: SiteSettingRepository,
    private val appAnalytics: AppAnalytics,
    private val countryRepository: CountryRepository,
    private val errorHandler: ErrorHandler,
    private val savedStateHandle: SavedStateHandle,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * Holds the navigation key read from the saved state. init prefers this key over the stored
     * order code unless it is empty or equals the literal text {key}.
     */
    private val orderCodeArgs = OrderCodeArgs(savedStateHandle)

    /**
     * Every change is made through update with copy, so collectors of uiStateFlow always receive a
     * whole new state. update reruns its lambda when another update wins the race, so the lambdas
     * passed to it here only compute a new state and do nothing else.
     */
    private val uiState = MutableStateFlow(DeliveryCheckoutUiState())
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Kept apart from uiState. This class only ever sets it to true, after placeOrder succeeds,
     * and never sets it back to false.
     */
    private val paymentLoading = MutableStateFlow(false)
    val paymentLoadingFlow = paymentLoading.asStateFlow()

    /**
     * Runs once per ViewModel. Each read uses first(), so later changes to the stored cart or user
     * data do not reach this screen. getCheckout and callOrderEvent are called only after
     * orderCode is in state, because both read it from uiState.value.
     */
    init {
        Logger.log("init called")
        viewModelScope.launch {
            // The object that carries isLoggedIn and orderCode comes from cartFlow. When it is
            // null, the user counts as logged out and the order code is empty unless the
            // navigation key supplies one.
            val user = preferencesRepository.cartFlow().first()
            val isLoggedIn = BooleanUtils.isTrue(user?.isLoggedIn)
            val orderCode = orderCodeArgs.key.takeIf { it.isNotEmpty() && it != "{key}" } ?: user?.orderCode.orEmpty()
            val homeAddress = preferencesRepository.userDataFlow().first()?.homeAddress.orEmpty()

            val isRumApiEnabled = BooleanUtils.isTrue(preferencesRepository.userDataFlow().first()?.isRumApiEnabled)
            // Falls back to "$" when there is no stored user data or no stored symbol.
            val currencySymbol = preferencesRepository.userDataFlow().first()?.currencySymbol ?: "$"
            val loyaltyType = preferencesRepository.userDataFlow().first()?.loyaltyType

            // hasNavaBucks is true only for a logged-in user whose isRumApiEnabled is not true.
            // onPaymentMethodSelected uses it to choose between showing the save-card option and
            // opening the card form or web view.
            uiState.update {
                it.copy(
                    isLoggedIn = isLoggedIn,
                    orderCode = orderCode,
                    user = user,
                    homeAddress = homeAddress,
                    loyaltyType = loyaltyType,
                    deliveryDays = DateUtils.getSlots(),
                    hasNavaBucks = isLoggedIn && !isRumApiEnabled,
                    currencySymbol = currencySymbol
                )
            }

            // getCheckout launches its own coroutine, so callOrderEvent fires without waiting for
            // the checkout data.
            getCheckout()
            callOrderEvent()
        }
    }

    /**
     * Replaces the whole discount list, so a reply with no discounts clears every discount row.
     * Each row shows the total's title and its value unchanged.
     */
    private fun setInvoiceDiscounts(discounts: List<CartTotal>) {
        Logger.log("setInvoiceDiscounts called: $discounts")
        val invoiceDiscounts = discounts.map {
            InvoiceItemUiState(
                title = it.title,
                price = it.value
            )
        }
        uiState.update { it.copy(invoiceDiscounts = invoiceDiscounts) }
    }

    /**
     * Each row's title is the quantity followed by the product name, and its price is the quantity
     * times the unit price. For example, 2 at 3.5 gives "2 Name" at 7.0. A null product puts the
     * text "null" into the title through the string template.
     */
    private fun setInvoiceProducts(items: List<CartLine>) {
        Logger.log("setInvoiceProducts called: $items")
        val invoiceProducts = items.map {
            InvoiceItemUiState(
                title = "${it.quantity} ${it.product?.name}",
                price = it.quantity * it.price
            )
        }
        uiState.update { it.copy(invoiceProducts = invoiceProducts) }
    }

    /**
     * Builds the invoice total rows from the server totals. It also replaces the server tip with
     * one computed from the tip settings, and moves the Service Fee into a combined "Taxes & Fees"
     * row. Because the tip is always recomputed from defaultTip, every call resets both the tip
     * and selectedTipIndex to the default, including calls made after a coupon or cookie-dough
     * change.
     */
    private fun setInvoiceTotals(totals: List<CheckoutTotal>) {
        Logger.log("setInvoiceTotals called: $totals")
        var totalPrice = 0.0
        var tipPrice = 0.0
        var serviceFee: CheckoutTotal? = null
        val invoiceTotals = mutableListOf<InvoiceItemUiState>()

        // The filter does two jobs. It records the Total and Tip values as side effects, and it
        // decides which rows reach the invoice. Total and Coupons are always dropped, Delivery is
        // always kept even at 0.0, and every other row is kept only when its value is above zero.
        // For example, Subtotal 20, Tax 2.5, Service Fee 1, Tip 3, Coupons 0, Delivery 0 and Total
        // 26.5 keep Subtotal, Tax, Tip and Delivery.
        val totalsList = totals.filter { total ->
            val isTotal = total.title.equals("Total", ignoreCase = true)
            val isTip = total.title.equals("Tip", ignoreCase = true)
            val isCoupons = total.title.equals("Coupons", ignoreCase = true)
            val isDelivery = total.title.equals("Delivery", ignoreCase = true)
            val isValid = total.value > 0.0

            // This when has no else, so a matched Total or Tip still falls through to the keep
            // rule below. A Tip of 0.0 is therefore dropped, and the invoice then has no tip row
            // for setTip to update.
            when {
                isTotal -> {
                    totalPrice = total.value
                }
                isTip -> {
                    tipPrice = total.value
                }
                total.title.equals("Service Fee", ignoreCase = true) -> {
                    serviceFee = total
                    // The service fee is shown inside the tax entry
                    return@filter false
                }
            }

            isDelivery || (!isTotal && !isCoupons && isValid)
        }

        // A null discountType gives no tip at all. AMOUNT treats defaultTip as a currency amount.
        // Any other type treats it as a percent of priceWithTax, rounded to 2 places. For example,
        // priceWithTax 20 and defaultTip 15 give 3.0.
        val tip: Double = if (uiState.value.discountType == null) {
            0.0
        } else if (uiState.value.discountType == DiscountType.AMOUNT) {
            uiState.value.defaultTip.toDouble()
        } else {
            PriceUtils.round(uiState.value.priceWithTax * (uiState.value.defaultTip.toDouble() / 100), 2)
        }

        // Swaps the server tip for the computed one. For example, Total 26.5 with a server Tip of
        // 3 and a computed tip of 4 gives 27.5.
        totalPrice = totalPrice - tipPrice + tip

        // Copies the var into a val. The var is written inside the filter lambda, so Kotlin cannot
        // smart-cast it to non-null in the when below.
        val serviceFeeTotal = serviceFee
        for (total in totalsList) {
            when {
                // Adds this row only when its value is positive, and keeps the server's title and
                // value.
                total.title.lowercase() == "cookie dough" -> {
                    if (total.value > 0.0) {
                        invoiceTotals.add(
                            InvoiceItemUiState(
                                title = total.title,
                                price = total.value
                            )
                        )
                    }
                }
                // Merges the fee into the tax row. The row's price stays the Tax value, and its
                // children split that value into tax without the fee and the fee itself. For
                // example, Tax 2.5 with a fee of 1.0 gives "Taxes & Fees" 2.5, with Tax 1.5 and
                // Service Fee 1.0 underneath. Without a Service Fee total, Tax falls to the else
                // branch and is shown as is.
                total.title.equals("Tax", ignoreCase = true) && serviceFeeTotal != null -> {
                    val currentTax = InvoiceItemUiState(
                        title = total.title,
                        price = total.value - serviceFeeTotal.value
                    )
                    val fee = InvoiceItemUiState(
                        title = serviceFeeTotal.title,
                        price = serviceFeeTotal.value
                    )
                    invoiceTotals.add(
                        InvoiceItemUiState(
                            title = "Taxes & Fees",
                            price = total.value,
                            prices = listOf(currentTax, fee)
                        )
                    )
                }
                // The row price is the computed tip, not the server value.
                total.title.equals("Tip", ignoreCase = true) -> {
                    invoiceTotals.add(
                        InvoiceItemUiState(
                            title = total.title,
                            price = tip
                        )
                    )
                }
                else -> {
                    invoiceTotals.add(
                        InvoiceItemUiState(
                            title = total.title,
                            price = total.value
                        )
                    )
                }
            }
        }

        // totals keeps the full server list, including Service Fee, Coupons and zero rows, and
        // changes only the Tip and Total values; setTip edits these later. selectedTipIndex is the
        // position of defaultTip in tipsList, or tipsList.size when it is absent, which is the
        // custom-tip slot. For example, [10,15,20] with 15 gives 1, and with 12 gives 3.
        uiState.update { state ->
            state.copy(
                totals = totals.map { total ->
                    when {
                        total.title.equals("Tip", ignoreCase = true) -> total.copy(value = tip)
                        total.title.equals("Total", ignoreCase = true) -> total.copy(value = totalPrice)
                        else -> total
                    }
                },
                total = totalPrice,
                invoiceTotals = invoiceTotals,
                selectedTipIndex = state.tipsList.indexOf(state.defaultTip).takeIf { it != -1 } ?: state.tipsList.size,
                tip = tip
            )
        }
    }

    /**
     * Moves both the total and the tip row to a new tip without asking the server. A null tip
     * changes nothing. If totals has no Tip or Total row, the fallbacks set tip and total to 0.0.
     */
    private fun setTip(tip: Double?) {
        Logger.log("setTip called: $tip")
        if (tip == null) return

        uiState.update { state ->
            val updatedTotals = state.totals.map { total ->
                when {
                    total.title.equals("Tip", ignoreCase = true) -> total.copy(value = tip)
                    // Takes off the tip currently in state before adding the new one, so repeated
                    // selections do not add up. For example, Total 26.5 with state tip 3.0 and a
                    // new tip of 4.0 gives 27.5.
                    total.title.equals("Total", ignoreCase = true) -> total.copy(value = total.value - PriceUtils.parse(state.tip) + tip)
                    else -> total
                }
            }

            val updatedTip = updatedTotals.find { it.title.equals("Tip", ignoreCase = true) }?.value ?: 0.0
            val updatedTotal = updatedTotals.find { it.title.equals("Total", ignoreCase = true) }?.value ?: 0.0

            // Only the Tip invoice row is changed. When setInvoiceTotals dropped a zero tip, there
            // is no row to change and only the totals list and total move.
            val updatedInvoiceTotals = state.invoiceTotals.map { total ->
                when {
                    total.title.equals("Tip", ignoreCase = true) -> total.copy(price = updatedTip)
                    else -> total
                }
            }

            state.copy(
                totals = updatedTotals,
                invoiceTotals = updatedInvoiceTotals,
                total = updatedTotal,
                tip = updatedTip
            )
        }
    }

    /**
     * Logs begin_checkout for the current order code, with a checkout page address built from that
     * code. It runs in its own coroutine and ignores the repository's result.
     */
    private fun callOrderEvent() {
        Logger.log("callOrderEvent called")
        viewModelScope.launch {
            val orderCode = uiState.value.orderCode
            val eventProperties = EventPropertiesInput(
                "https://bakery.example/checkout/order-code/$orderCode"
            )
            orderRepository.logEvent("begin_checkout", orderCode, eventProperties)
        }
    }

    /**
     * All five requests start together with async and are then awaited in a fixed order, so the
     * wait is roughly the slowest call rather than the sum of all five. The three CMS keys
     * requested are exactly the keys that applyCheckoutData looks up.
     */
    private fun getCheckout() {
        Logger.log("getCheckout called")
        viewModelScope.launch {
            val orderCall = async { orderRepository.getCheckout(uiState.value.orderCode) }

            val subscriptionsCall = async { userRepository.getCustomerSubscriptions() }

            val siteSettingsCall = async { siteSettingRepository.getSiteSettings() }

            val countriesCall = async { countryRepository.getPhonePrefixes() }

            val cmsCall = async { cmsRepository.fetchCmsItems(listOf("disclaimer_note", "disclaimer_sms_note", "checkout_delivery_address_apartment")) }

            val orderResponse = orderCall.await()
            val subscriptionsResponse = subscriptionsCall.await()
            val siteSettingsResponse = siteSettingsCall.await()
            val countriesResponse = countriesCall.await()
            val cmsResponse = cmsCall.await()

            applyCheckoutData(
                orderResponse,
                subscriptionsResponse,
                siteSettingsResponse,
                countriesResponse,
                cmsResponse
            )
        }
    }

    /**
     * Loads the delivery hours for one date and picks the selected hour as the delivery time.
     * selectedDay is passed only when the user picked a day; the day dropdown's selection is moved
     * only after a successful reply, so a failed lookup leaves the previous day selected.
     */
    private fun getStoreHours(date: String, selectedDay: DropdownMenuItemState? = null) {
        Logger.log("getStoreHours called: $date $selectedDay")
        viewModelScope.launch {
            // Both sides of the elvis operator give true, so this always sets isScreenLoading to
            // true.
            uiState.update { it.copy(isScreenLoading = it.isScreenLoading.takeIf { loading -> loading }?: true) }
            val response = storeRepository.getStoreHours(uiState.value.orderCode, date)

            when (response) {
                is ApiResult.Success -> {
                    val deliveryHours = DateUtils.formatHours(response.data)

                    val deliveryTime = deliveryHours.find { it.isSelected }?.description

                    // The ASAP hour is stored as Date(0), which placeOrder later sends as
                    // requestedDeliveryAt. Any other selected hour is parsed with the yyyy-MM-dd
                    // HH:mm:ss pattern. With no selected hour, the delivery time becomes null.
                    val deliveryTimeValue: Date? = when {
                        deliveryTime?.contains("ASAP") == true -> Date(0)
                        deliveryTime != null -> DateParser.parseDateOrNow(deliveryTime, "yyyy-MM-dd HH:mm:ss")
                        else -> null
                    }

                    val deliveryTimeExpected = deliveryHours.find { it.isSelected }
                        ?.description
                        ?.let { DateUtils.formatOrderTime(it) }

                    // The subtitle is either text or a StringKeys value, hence the Any type. When
                    // no hours came back, it uses the first entry's non-empty message, then that
                    // entry's first non-empty hours text, then "Store is closed". For example, an
                    // empty message with hours ["Closed today"] gives "Closed today".
                    val deliveryTimeSubtitle: Any = when {
                        deliveryHours.isEmpty() -> {
                            response.data.firstOrNull()?.message?.takeIf { it.isNotEmpty() }
                                ?: response.data.firstOrNull()?.hours
                                    ?.firstOrNull()?.takeIf { it.isNotEmpty() }
                                ?: "Store is closed"
                        }
                        deliveryTimeExpected.isNullOrEmpty() -> StringKeys.CLOSED_MESSAGE
                        else -> deliveryTimeExpected
                    }

                    // This is true whenever no hour is selected or the formatted time is empty,
                    // which also covers an empty deliveryHours list.
                    val isDeliveryTimeError = deliveryTimeExpected.isNullOrEmpty()

                    uiState.update {
                        it.copy(
                            isStoreHoursLoading = false,
                            isScreenLoading = false,
                            isDeliveryTimeError = isDeliveryTimeError,
                            deliveryTimeSubtitle = deliveryTimeSubtitle,
                            deliveryHours = deliveryHours,
                            deliveryTime = deliveryTimeValue
                        )
                    }

                    // The chosen day is marked by equality with the item the user tapped, and
                    // every other day is unmarked.
                    selectedDay?.let { day ->
                        uiState.update { state ->
                            state.copy(
                                deliveryDays = state.deliveryDays.map {
                                    it.copy(isSelected = it == day)
                                }
                            )
                        }
                    }
                }

                is ApiResult.Error -> {
                    // On failure the hours, time and day stay as they were; only the loading flag
                    // is cleared.
                    uiState.update { it.copy(isScreenLoading = false) }
                    errorHandler.showError(response)
                }
            }
        }
    }

    /**
     * Requires the order, site settings and countries to have succeeded. Subscriptions and CMS are
     * optional, and a failure there skips only their part. Everything that setInvoice reads is
     * written first, and setInvoice runs last.
     */
    private suspend fun applyCheckoutData(
        orderResponse: ApiResult<Order>,
        subscriptionsResponse: ApiResult<List<CustomerSubscription>>,
        siteSettingsResponse: ApiResult<List<SiteSetting>?>,
        countriesResponse: ApiResult<List<Country>>,
        cmsResponse: ApiResult<List<CmsItem>>
    ) {
        if (orderResponse is ApiResult.Success &&
            siteSettingsResponse is ApiResult.Success &&
            countriesResponse is ApiResult.Success
        ) {
            val orderData = orderResponse.data

            // Defaults to "US". This code chooses the default phone prefix and is added to each
            // subscription title.
            val countryCode = preferencesRepository.userDataFlow().first()?.countryCode ?: "US"

            // Resets paymentInfoSubtitle to the prompt. It builds the payment method list from the
            // customer's saved cards together with the store's methods.
            uiState.update { current ->
                current.copy(
                    deliveryAddress = orderData.shippingAddress?.let { AddressFormatter.joinAddressParts(it) } ?: "",
                    storeAddress = orderData.store?.address.orEmpty(),
                    customerId = orderData.customer?.id.orEmpty(),
                    firstName = orderData.customer?.firstName.orEmpty(),
                    lastName = orderData.customer?.lastName.orEmpty(),
                    phone = orderData.customer?.phone.orEmpty(),
                    email = orderData.customer?.email.orEmpty(),
                    cookieDough = orderData.customer?.cookieDough?.balance ?: "0",
                    shouldUseCookieDough = BooleanUtils.isTrue(orderData.useCookieDough),
                    appliedDiscountCode = orderData.appliedDiscountCode,
                    cartItemsCount = orderData.quantity,
                    priceWithTax = PriceUtils.parse(orderData.price),
                    paymentInfoSubtitle = "Need payment information",
                    paymentMethods = PaymentMethods.buildPaymentMethods(
                        orderData.customer?.savedCards.orEmpty(),
                        orderData.store?.paymentMethods.orEmpty()
                    ),
                    suggestedProducts = orderData.suggestedProducts
                )
            }

            // Keys not handled here are ignored. If a key appears twice, the later value wins.
            // These settings must be in state before setInvoice, because setInvoiceTotals reads
            // tipsList, discountType and defaultTip.
            for (setting in siteSettingsResponse.data.orEmpty()) {
                when (setting.key) {
                    "tips_values" -> {
                        // Expects a bracketed, comma-separated list of bare integers, such as
                        // [10,15,20] giving 10, 15 and 20. An entry with spaces or any non-integer
                        // text makes toInt throw. A missing value gives an empty list.
                        val tipsList = setting.value
                            ?.removePrefix("[")
                            ?.removeSuffix("]")
                            ?.split(",")
                            ?.toList()
                            ?.map { it.toInt() }
                        uiState.update { it.copy(tipsList = tipsList ?: emptyList()) }
                    }

                    "tips_type" -> {
                        uiState.update {
                            // The setting is matched against each DiscountType key. No match
                            // leaves discountType null, which makes setInvoiceTotals use a tip of
                            // 0.
                            it.copy(discountType = DiscountType.entries.firstOrNull { type -> type.key == setting.value })
                        }
                    }

                    "show_taxes_after_total" -> {
                        // Taxes are shown after the total only when the value parses to exactly 1.
                        uiState.update { it.copy(showTaxesAfterTotal = setting.value?.toIntOrNull() == 1) }
                    }

                    "use_recaptcha" -> {
                        val json = setting.value?.let { JSONObject(it) }
                        // The result is stored in preferences rather than in screen state. It is
                        // true only when the JSON's "android" field is 1. A value that is not
                        // valid JSON makes the JSONObject constructor throw.
                        preferencesRepository.setReCaptchaActive(json != null && json.optInt("android", 0) == 1)
                    }

                    "disable_giftcards" -> {
                        // Gift cards stay enabled unless the value parses to exactly 1, so a
                        // missing or non-numeric value keeps them on.
                        uiState.update { it.copy(isGiftCardEnabled = setting.value?.toIntOrNull() != 1) }
                    }

                    "order_totals_titles" -> {
                        uiState.update {
                            // A missing value leaves an empty map.
                            it.copy(orderTotalsTitles = setting.value?.let { value -> DateParser.parseHashMap(value) } ?: HashMap())
                        }
                    }

                    "tips_default_value" -> {
                        // setInvoiceTotals reads this value as an amount or a percent, depending
                        // on tips_type, and its position in tipsList sets the starting
                        // selectedTipIndex.
                        uiState.update { it.copy(defaultTip = QuantityUtils.orZero(setting.value?.toIntOrNull())) }
                    }
                }
            }

            val countries = countriesResponse.data
            val phonePrefix = orderData.customer?.phonePrefix.orEmpty()

            // && binds tighter than ||. An entry is selected when its code equals the customer's
            // stored prefix, or, only when the customer has no prefix, when its short name matches
            // countryCode. For example, with no stored prefix and countryCode US, the US entry is
            // selected.
            val prefixes = countries.map { country ->
                val prefixCode = country.code.orEmpty()
                DropdownMenuItemState(
                    value = country.code.orEmpty(),
                    description = country.flagCode.orEmpty(),
                    isSelected = prefixCode == phonePrefix || country.countryShortName == countryCode && phonePrefix.isEmpty()
                )
            }

            uiState.update { current ->
                current.copy(phonePrefixes = prefixes)
            }

            // The apartment text is applied on its own, so it shows even when subscriptions
            // failed.
            if (cmsResponse is ApiResult.Success) {
                val cmsItems = cmsResponse.data
                val apartment = cmsItems.firstOrNull { it.key == "checkout_delivery_address_apartment" }?.value

                uiState.update { it.copy(deliveryAddressApartment = apartment.orEmpty()) }

                // A failed subscriptions call shows no error. It only leaves the subscription list
                // and disclaimers unchanged.
                if (subscriptionsResponse is ApiResult.Success) {
                    val disclaimers = mutableListOf<CharSequence>()
                    val emailDisclaimer = MarkupUtils.renderMarkup(
                        cmsItems.firstOrNull { it.key == "disclaimer_note" }?.value.orEmpty()
                    )
                    val smsDisclaimer = MarkupUtils.renderMarkup(
                        cmsItems.firstOrNull { it.key == "disclaimer_sms_note" }?.value.orEmpty()
                    )

                    // Only enabled subscriptions are kept, and each title gets the country code in
                    // parentheses, for example "Offers (US)". A disclaimer is added for each email
                    // or phone subscription whose CMS text is not empty, so two email
                    // subscriptions add the email disclaimer twice.
                    val customerSubscriptions = subscriptionsResponse.data
                        .filter { it.isEnabled }
                        .map { subscription ->
                            val title = StringBuilder()
                            title.append(subscription.title)
                            if (countryCode.isNotEmpty()) {
                                title.append(" ($countryCode)")
                            }
                            if (subscription.type == "email" && emailDisclaimer.isNotEmpty()) {
                                disclaimers.add(emailDisclaimer)
                            } else if (subscription.type == "phone" && smsDisclaimer.isNotEmpty()) {
                                disclaimers.add(smsDisclaimer)
                            }
                            subscription.copy(title = title.toString())
                        }

                    // The first subscription marked default sets the starting value of the
                    // text-updates switch and its description.
                    customerSubscriptions.firstOrNull { it.isDefault }?.let { subscription ->
                        uiState.update {
                            it.copy(
                                shouldTextOrderUpdates = subscription.checked,
                                defaultSubscriptionDescription = subscription.description
                            )
                        }
                    }

                    uiState.update {
                        it.copy(
                            customerSubscriptions = customerSubscriptions,
                            disclaimers = disclaimers
                        )
                    }
                }
            } else if (cmsResponse is ApiResult.Error) {
                // CMS errors are shown, but loading continues with the store hours and the
                // invoice.
                errorHandler.showError(cmsResponse)
            }

            // Looks up today's hours using the device clock as an ISO date; the lookup runs in its
            // own coroutine.
            getStoreHours(DateFormats.formatIsoDate(Date(System.currentTimeMillis())))

            // Runs last, because setInvoiceTotals needs priceWithTax and the tip settings written
            // above.
            setInvoice(orderData)
        } else {
            // Only the first failure is shown, checked in the order: order, then site settings,
            // then countries.
            when {
                orderResponse is ApiResult.Error -> {
                    errorHandler.showError(orderResponse)
                }
                siteSettingsResponse is ApiResult.Error -> {
                    errorHandler.showError(siteSettingsResponse)
                }
                countriesResponse is ApiResult.Error -> {
                    errorHandler.showError(countriesResponse)
                }
            }
        }
    }

    /**
     * Rebuilds the invoice product, total and discount rows from one order.
     */
    private fun setInvoice(orderData: Order) {
        Logger.log("setInvoice called: $orderData")
        setInvoiceProducts(orderData.items)
        setInvoiceTotals(orderData.totals)
        setInvoiceDiscounts(orderData.discounts)
    }

    /**
     * Turns the typed card fields into pending credit-card credentials. Nothing changes unless
     * some payment method is selected. Clearing every selection closes the method list, and the
     * collapsed section shows the subtitle instead.
     */
    fun onAddCardClick() {
        Logger.log("onAddCardClick called")
        uiState.update { state ->
            val selectedPayment = state.paymentMethods.firstOrNull { it.selected }
            val cardDetails = PaymentCardDetails(
                state.cardholderName,
                ExpirationDateFormatter.format(state.expirationDate),
                state.billingZipcode
            )
            val updatedCredentials = PaymentCredentialsDetails(
                state.shouldSaveCard,
                PaymentType.CREDIT_CARD.code,
                CardNumberFormatter.format(state.cardNumber),
                state.cvv,
                cardDetails
            )

            if (selectedPayment != null) {
                // Shows only the last four digits. For example, a title of "Credit Card" and a
                // number ending in 1234 give "Credit Card Ending in 1234".
                val cardEnding = if (state.cardNumber.isNotEmpty()) {
                    " Ending in " + state.cardNumber.takeLast(4)
                } else {
                    ""
                }
                state.copy(
                    isPaymentInfoError = false,
                    isPaymentInfoExpanded = false,
                    paymentInfoSubtitle = selectedPayment.title + cardEnding,
                    paymentMethods = state.paymentMethods.map { it.copy(selected = false) },
                    paymentCredentialsDetails = updatedCredentials,
                    shouldShowAddCard = false
                )
            } else state
        }
    }

    /**
     * Picks the add-card flow from defaultPaymentMethod's id. The in-app form opens for the credit
     * card code, and the web view with the card form opens for the web credit card code. Any other
     * id, or no default method, leaves the state unchanged.
     */
    fun onAddNewCardClick() {
        Logger.log("onAddNewCardClick called")
        uiState.update { state ->
            val defaultPayment = state.defaultPaymentMethod ?: return@update state

            when (defaultPayment.id.orEmpty()) {
                PaymentType.CREDIT_CARD.code.toString() -> {
                    state.copy(shouldShowAddCard = true, shouldShowSaveCard = false)
                }

                PaymentType.CREDIT_CARD_WEB.code.toString() -> {
                    state.copy(
                        isPaymentInfoExpanded = true,
                        shouldShowSaveCard = false,
                        shouldShowWebView = true,
                        shouldShowFreedomPayCreditCard = true
                    )
                }

                else -> state
            }
        }
    }

    /**
     * The entered number becomes the credential token and the PIN becomes its security code. As
     * with cards, the credentials are kept only when some method is selected.
     */
    fun onAddSchoolCashClick() {
        Logger.log("onAddSchoolCashClick called")
        uiState.update { state ->
            val selectedPayment = state.paymentMethods.firstOrNull { it.selected }
            val number = state.navaBucksNumber

            val pin = state.navaBucksPin

            val credentials = PaymentCredentialsDetails(
                type = PaymentType.SCHOOL_CASH.code,
                token = number,
                securityCode = pin
            )

            if (selectedPayment != null) state.copy(
                isPaymentInfoError = false,
                isPaymentInfoExpanded = false,
                paymentInfoSubtitle = selectedPayment.title,
                paymentMethods = state.paymentMethods.map { it.copy(selected = false) },
                paymentCredentialsDetails = credentials
            ) else state
        }
    }

    /**
     * The analytics event is logged before the request, so it fires even when the code is
     * rejected.
     */
    fun onApplyDiscountClick() {
        Logger.log("onApplyDiscountClick called")
        viewModelScope.launch {
            uiState.update { it.copy(isScreenLoading = true) }
            appAnalytics.logEvent("apply_promotion") {
                param("coupon", uiState.value.discountCode)
            }

            val response = orderRepository.applyCoupon(
                uiState.value.orderCode,
                uiState.value.discountCode
            )

            when (response) {
                is ApiResult.Success -> {
                    // The reply's totals rebuild the invoice, and the tip returns to the default
                    // in the process. On success the entered code and any earlier error are
                    // cleared.
                    setInvoiceTotals(response.data.totals)
                    setInvoiceDiscounts(response.data.discounts)
                    uiState.update { it.copy(isScreenLoading = false, discountCode = "", discountCodeError = "") }
                }

                is ApiResult.Error -> {
                    uiState.update { it.copy(isScreenLoading = false, discountCodeError = response.errorMessage) }
                    errorHandler.showError(response)
                }
            }
        }
    }

    fun onBillingZipcodeChange(billingZipcode: String) {
        Logger.log("onBillingZipcodeChange called: $billingZipcode")
        uiState.update { it.copy(billingZipcode = billingZipcode) }
    }

    /**
     * The card number, CVV, NavaBucks PIN and OTP handlers log only the call, while the other
     * field handlers also log the typed value.
     */
    fun onCardNumberChange(cardNumber: String) {
        Logger.log("onCardNumberChange called")
        uiState.update { it.copy(cardNumber = cardNumber) }
    }

    fun onCardholderNameChange(cardholderName: String) {
        Logger.log("onCardholderNameChange called: $cardholderName")
        uiState.update { it.copy(cardholderName = cardholderName) }
    }

    /**
     * Unselects every method and hides the card form, the save-card option and the web view, so
     * the user can choose again.
     */
    fun onChangePaymentMethodClick() {
        Logger.log("onChangePaymentMethodClick called")
        uiState.update { state ->
            state.copy(
                paymentMethods = state.paymentMethods.map { it.copy(selected = false) },
                shouldShowAddCard = false,
                shouldShowSaveCard = false,
                shouldShowWebView = false
            )
        }
    }

    /**
     * Gives the payment web view a fixed height of 400dp when the Google Pay view closes.
     */
    fun onCloseFreedomPayGooglePay() {
        Logger.log("onCloseFreedomPayGooglePay called")
        uiState.update {
            it.copy(
                freedomPayWebViewModifier = Modifier.fillMaxWidth().height(400.dp),
                shouldShowFreedomPayGooglePay = false
            )
        }
    }

    /**
     * The custom tip is always applied as a currency amount, whatever tips_type says. Empty or
     * non-numeric text gives null, which setTip ignores.
     */
    fun onCustomTipApplied() {
        Logger.log("onCustomTipApplied called")
        val customTip = uiState.value.customTip.toDoubleOrNull()
        setTip(customTip)
    }

    /**
     * Rejects any edit that is neither empty nor parsable as a Double, keeping the previous text.
     * For example, "5.5" is accepted and "5.5x" is rejected.
     */
    fun onCustomTipChange(customTip: String) {
        Logger.log("onCustomTipChange called: $customTip")
        uiState.update {
            it.copy(
                customTip = if (customTip.isEmpty() || customTip.toDoubleOrNull() != null) customTip else it.customTip
            )
        }
    }

    /**
     * The custom slot is the index just past the preset tips, the same fallback that
     * setInvoiceTotals uses.
     */
    fun onCustomTipSelected() {
        Logger.log("onCustomTipSelected called")
        uiState.update { it.copy(selectedTipIndex = it.tipsList.size) }
    }

    /**
     * Matches on subscriptionTypeId and copies only the checked flag, so the country suffix added
     * to the title stays.
     */
    fun onCustomerSubscriptionChange(value: CustomerSubscription) {
        Logger.log("onCustomerSubscriptionChange called: $value")
        uiState.update { state ->
            state.copy(
                customerSubscriptions = state.customerSubscriptions.map { customerSubscription ->
                    if (customerSubscription.subscriptionTypeId == value.subscriptionTypeId) {
                        customerSubscription.copy(checked = value.checked)
                    } else {
                        customerSubscription
                    }
                }
            )
        }
    }

    fun onCvvChange(cvv: String) {
        Logger.log("onCvvChange called")
        uiState.update { it.copy(cvv = cvv) }
    }

    /**
     * The day's description serves as the date for the hours lookup, and the day becomes selected
     * only after that lookup succeeds.
     */
    fun onDeliveryDaySelected(day: DropdownMenuItemState) {
        Logger.log("onDeliveryDaySelected called: $day")
        getStoreHours(day.description, day)
    }

    /**
     * ASAP maps to Date(0) and any other hour is parsed exactly as getStoreHours does. Selection
     * is matched by description, and picking an hour clears the delivery time error.
     */
    fun onDeliveryHourSelected(hour: DropdownMenuItemState) {
        Logger.log("onDeliveryHourSelected called: $hour")
        uiState.update { state ->
            val updatedTime = if (hour.description.contains("ASAP")) {
                Date(0)
            } else {
                DateParser.parseDateOrNow(hour.description, "yyyy-MM-dd HH:mm:ss")
            }

            state.copy(
                isDeliveryTimeError = false,
                isDeliveryTimeExpanded = false,
                deliveryHours = state.deliveryHours.map {
                    it.copy(isSelected = it.description == hour.description)
                },
                deliveryTimeSubtitle = DateUtils.formatOrderTime(hour.description),
                deliveryTime = updatedTime
            )
        }
    }

    fun onDeliveryNotesChange(deliveryNotes: String) {
        Logger.log("onDeliveryNotesChange called: $deliveryNotes")
        uiState.update { it.copy(deliveryNotes = deliveryNotes) }
    }

    fun onDiscountCodeChange(discountCode: String) {
        Logger.log("onDiscountCodeChange called: $discountCode")
        uiState.update { it.copy(discountCode = discountCode) }
    }

    /**
     * Validates on every change and stores the error together with the value, so the field and its
     * message always agree.
     */
    fun onEmailChange(email: String) {
        Logger.log("onEmailChange called: $email")
        val error = fieldsValidator.validateEmail(email)
        uiState.update { it.copy(email = email, emailError = error) }
    }

    fun onExpirationDateChange(expirationDate: String) {
        Logger.log("onExpirationDateChange called: $expirationDate")
        uiState.update { it.copy(expirationDate = expirationDate) }
    }

    fun onFirstNameChange(firstName: String) {
        Logger.log("onFirstNameChange called: $firstName")
        uiState.update { it.copy(firstName = firstName) }
    }

    /**
     * Builds the credentials from the web card form's result, including the session and
     * transaction data. The card description becomes the subtitle, the Google Pay and card
     * overlays close, and the web view stays shown.
     */
    fun onFreedomPayCredentialsReceived(freedomPayCredentials: FreedomPayCredentials) {
        Logger.log("onFreedomPayCredentialsReceived called")
        val cardDetails = PaymentCardDetails(
            freedomPayCredentials.card.name,
            freedomPayCredentials.card.expirationDate,
            freedomPayCredentials.card.zipCode
        )
        val credentials = PaymentCredentialsDetails(
            saveCredentials = freedomPayCredentials.saveCard,
            type = freedomPayCredentials.paymentType,
            cardDetails = cardDetails,
            paymentSubtype = freedomPayCredentials.paymentSubtype,
            paymentKeys = freedomPayCredentials.paymentKeys,
            sessionKey = freedomPayCredentials.sessionKey,
            transactionId = freedomPayCredentials.transactionId,
            cardDescription = freedomPayCredentials.cardDescription
        )
        uiState.update { state ->
            state.copy(
                isPaymentInfoError = false,
                isPaymentInfoExpanded = false,
                paymentInfoSubtitle = freedomPayCredentials.cardDescription,
                paymentMethods = state.paymentMethods.map { it.copy(selected = false) },
                paymentCredentialsDetails = credentials,
                shouldShowWebView = true,
                shouldShowFreedomPayGooglePay = false,
                shouldShowFreedomPayCreditCard = false
            )
        }
    }

    fun onFreedomPayError(freedomPayError: FreedomPayError) {
        Logger.log("onFreedomPayError called: $freedomPayError")
        val errorMessage = freedomPayError.errors.firstOrNull() ?: "Something went wrong!"
        // Shows only the first reported error, or a generic message when the list is empty.
        errorHandler.showError(ApiResult.Error(errorMessage))
    }

    fun onFreedomPayGooglePayDismiss() {
        Logger.log("onFreedomPayGooglePayDismiss called")
        uiState.update { it.copy(shouldShowFreedomPayGooglePay = false) }
    }

    fun onGiftMessageChange(giftMessage: String) {
        Logger.log("onGiftMessageChange called: $giftMessage")
        uiState.update { it.copy(giftMessage = giftMessage) }
    }

    fun onGiftRecipientFirstNameChange(giftRecipientFirstName: String) {
        Logger.log("onGiftRecipientFirstNameChange called: $giftRecipientFirstName")
        uiState.update { it.copy(giftRecipientFirstName = giftRecipientFirstName) }
    }

    fun onGiftRecipientLastNameChange(giftRecipientLastName: String) {
        Logger.log("onGiftRecipientLastNameChange called: $giftRecipientLastName")
        uiState.update { it.copy(giftRecipientLastName = giftRecipientLastName) }
    }

    fun onGiftRecipientPhoneChange(giftRecipientPhone: String) {
        Logger.log("onGiftRecipientPhoneChange called: $giftRecipientPhone")
        val error = fieldsValidator.validatePhone(giftRecipientPhone)
        uiState.update { it.copy(giftRecipientPhone = giftRecipientPhone, giftRecipientPhoneError = error) }
    }

    fun onHomeAddressChange(homeAddress: String) {
        Logger.log("onHomeAddressChange called: $homeAddress")
        uiState.update { it.copy(homeAddress = homeAddress) }
    }

    fun onIsContactDetailsExpandedChange(isContactDetailsExpanded: Boolean) {
        Logger.log("onIsContactDetailsExpandedChange called: $isContactDetailsExpanded")
        uiState.update { it.copy(isContactDetailsExpanded = isContactDetailsExpanded) }
    }

    fun onIsDeliveryTimeExpandedChange(isDeliveryTimeExpanded: Boolean) {
        Logger.log("onIsDeliveryTimeExpandedChange called: $isDeliveryTimeExpanded")
        uiState.update { it.copy(isDeliveryTimeExpanded = isDeliveryTimeExpanded) }
    }

    fun onIsGiftChange(isGift: Boolean) {
        Logger.log("onIsGiftChange called: $isGift")
        uiState.update { it.copy(isGift = isGift) }
    }

    /**
     * Every change resets the web view modifier to a plain Modifier, dropping any fixed height.
     * Collapsing the section also hides the web view.
     */
    fun onIsPaymentInfoExpandedChange(isPaymentInfoExpanded: Boolean) {
        Logger.log("onIsPaymentInfoExpandedChange called: $isPaymentInfoExpanded")
        uiState.update {
            it.copy(
                isPaymentInfoExpanded = isPaymentInfoExpanded,
                freedomPayWebViewModifier = Modifier
            )
        }
        if (!isPaymentInfoExpanded) {
            uiState.update { it.copy(shouldShowWebView = false) }
        }
    }

    fun onLastNameChange(lastName: String) {
        Logger.log("onLastNameChange called: $lastName")
        uiState.update { it.copy(lastName = lastName) }
    }

    fun onNavaBucksNumberChange(navaBucksNumber: String) {
        Logger.log("onNavaBucksNumberChange called: $navaBucksNumber")
        uiState.update { it.copy(navaBucksNumber = navaBucksNumber) }
    }

    fun onNavaBucksPinChange(navaBucksPin: String) {
        Logger.log("onNavaBucksPinChange called")
        uiState.update { it.copy(navaBucksPin = navaBucksPin) }
    }

    fun onOtpChange(otp: String) {
        Logger.log("onOtpChange called")
        uiState.update { it.copy(otp = otp) }
    }

    /**
     * First marks the tapped method as the only selected one, then branches on its id. Cash and
     * saved cards produce credentials at once. Credit card and web credit card open an entry flow.
     * Google Pay web opens its overlay. Any other id changes only the selection.
     */
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        Logger.log("onPaymentMethodSelected called: $paymentMethod")
        uiState.update { state ->
            state.copy(
                paymentMethods = state.paymentMethods.map {
                    it.copy(selected = paymentMethod == it)
                }
            )
        }

        when (paymentMethod.id) {
            PaymentType.CASH.code.toString() -> {
                uiState.update {
                    it.copy(
                        isPaymentInfoError = false,
                        isPaymentInfoExpanded = false,
                        paymentInfoSubtitle = paymentMethod.title,
                        paymentCredentialsDetails = PaymentCredentialsDetails(
                            type = PaymentType.CASH.code
                        )
                    )
                }
            }

            PaymentType.SAVED_CARD.code.toString() -> {
                // A saved card from the web card flow keeps the web type and its subtype, which
                // becomes null when it is not numeric. saveCredentials is true. Any other saved
                // card is sent as a plain credit card with its token.
                if (paymentMethod.paymentMethodId == PaymentType.CREDIT_CARD_WEB.code.toString()) {
                    uiState.update {
                        it.copy(
                            isPaymentInfoError = false,
                            isPaymentInfoExpanded = false,
                            paymentInfoSubtitle = paymentMethod.title + " " + paymentMethod.subtitle,
                            paymentCredentialsDetails = PaymentCredentialsDetails(
                                saveCredentials = true,
                                type = PaymentType.CREDIT_CARD_WEB.code,
                                token = paymentMethod.token,
                                paymentSubtype = paymentMethod.subtype?.toIntOrNull()
                            ),
                            shouldShowSaveCard = false
                        )
                    }
                } else {
                    uiState.update {
                        it.copy(
                            isPaymentInfoError = false,
                            isPaymentInfoExpanded = false,
                            paymentInfoSubtitle = paymentMethod.title + " " + paymentMethod.subtitle,
                            paymentCredentialsDetails = PaymentCredentialsDetails(
                                type = PaymentType.CREDIT_CARD.code,
                                token = paymentMethod.token
                            ),
                            shouldShowSaveCard = false
                        )
                    }
                }
            }

            // With hasNavaBucks the save-card option is shown instead of the card form.
            PaymentType.CREDIT_CARD.code.toString() -> {
                uiState.update {
                    if (it.hasNavaBucks) it.copy(shouldShowSaveCard = true)
                    else it.copy(shouldShowAddCard = true)
                }
            }

            // The card form URL is stored in both cases, and the web view is shown directly only
            // when hasNavaBucks is false.
            PaymentType.CREDIT_CARD_WEB.code.toString() -> {
                uiState.update {
                    val state = if (it.hasNavaBucks) it.copy(shouldShowSaveCard = true)
                    else it.copy(shouldShowWebView = true)
                    state.copy(freedomPayCreditCardUrl = paymentMethod.creditCardUrl.orEmpty())
                }
            }

            PaymentType.GOOGLE_PAY_WEB.code.toString() -> {
                uiState.update {
                    it.copy(
                        shouldShowFreedomPayGooglePay = true,
                        freedomPayGooglePayUrl = paymentMethod.googlePayUrl
                    )
                }
            }
        }
    }

    fun onPhoneChange(phone: String) {
        Logger.log("onPhoneChange called: $phone")
        val error = fieldsValidator.validatePhone(phone)
        uiState.update { it.copy(phone = phone, phoneError = error) }
    }

    /**
     * Matches on the code value, so every entry that shares the chosen code becomes selected.
     */
    fun onPhonePrefixSelected(value: DropdownMenuItemState) {
        Logger.log("onPhonePrefixSelected called: $value")
        uiState.update { state ->
            state.copy(
                phonePrefixes = state.phonePrefixes.map {
                    it.copy(isSelected = it.value == value.value)
                }
            )
        }
    }

    /**
     * index must be within tipsList, or the lookup throws. AMOUNT uses the preset as an amount;
     * any other type, null included, treats it as a percent of priceWithTax, unlike
     * setInvoiceTotals, where a null type gives 0. For example, 42.5 at 18 gives 7.65.
     */
    fun onPresetTipSelected(index: Int) {
        Logger.log("onPresetTipSelected called: $index")
        uiState.update { it.copy(selectedTipIndex = index) }
        val tip = if (uiState.value.discountType === DiscountType.AMOUNT) {
            uiState.value.tipsList[index].toDouble()
        } else {
            PriceUtils.round(uiState.value.priceWithTax * (uiState.value.tipsList[index].toDouble() / 100), 2)
        }
        setTip(tip)
    }

    fun onRemoveDiscountClick() {
        Logger.log("onRemoveDiscountClick called")
        viewModelScope.launch {
            uiState.update { it.copy(isScreenLoading = true) }

            val orderCode = uiState.value.orderCode
            // The code the discount card shows (appliedDiscountCode is only read at load). Call
            // this only while a discount code is applied, or the !! throws inside the coroutine.
            val discountCode = uiState.value.firstInvoiceDiscountCode!!

            val response = orderRepository.removeCoupon(orderCode, discountCode)

            when (response) {
                is ApiResult.Success -> {
                    // Rebuilds the totals and discounts from the reply, which resets the tip to
                    // the default. The discount code field and its error are left as they were.
                    setInvoiceTotals(response.data.totals)
                    setInvoiceDiscounts(response.data.discounts)
                    uiState.update { it.copy(isScreenLoading = false) }
                }

                is ApiResult.Error -> {
                    uiState.update {
                        it.copy(
                            isScreenLoading = false,
                            discountCodeError = response.errorMessage
                        )
                    }
                    errorHandler.showError(response)
                }
            }
        }
    }

    /**
     * Shrinks the payment web view to a fixed 80dp height.
     */
    fun onResetFreedomPayWebViewHeight() {
        Logger.log("onResetFreedomPayWebViewHeight called")
        uiState.update { it.copy(freedomPayWebViewModifier = Modifier.fillMaxWidth().height(80.dp)) }
    }

    fun onShouldIncludeSpoonChange(shouldIncludeSpoon: Boolean) {
        Logger.log("onShouldIncludeSpoonChange called: $shouldIncludeSpoon")
        uiState.update { it.copy(shouldIncludeSpoon = shouldIncludeSpoon) }
    }


    /**
     * Adds a suggested product to the order and refreshes the count, price, suggestions and
     * invoice from the updated order the server returns.
     */
    fun addProduct(product: Product) {
        Logger.log("addProduct called: $product")
        val orderRequest = OrderRequest(
            uiState.value.orderCode,
            product.id
        )
        // Logged before the request, so it fires even when adding fails.
        appAnalytics.logEvent("add_to_cart", orderRequest)

        viewModelScope.launch {
            uiState.update { it.copy(isScreenLoading = true) }
            val response = orderRepository.addToOrder(orderRequest)

            when (response) {
                is ApiResult.Success -> {
                    val orderData = response.data

                    // priceWithTax is updated before setInvoice, so a percent-based default tip is
                    // recomputed from the new price.
                    uiState.update {
                        it.copy(
                            cartItemsCount = orderData.quantity,
                            priceWithTax = PriceUtils.parse(orderData.price),
                            suggestedProducts = orderData.suggestedProducts
                        )
                    }
                    setInvoice(orderData)

                    uiState.update { it.copy(isScreenLoading = false) }
                }
                is ApiResult.Error -> {
                    uiState.update { it.copy(isScreenLoading = false) }
                    errorHandler.showError(response)
                }
            }
        }
    }

    fun onShouldSaveCardChange(shouldSaveCard: Boolean) {
        Logger.log("onShouldSaveCardChange called: $shouldSaveCard")
        uiState.update { it.copy(shouldSaveCard = shouldSaveCard) }
    }

    fun onShouldTextGiftUpdatesChange(shouldTextGiftUpdates: Boolean) {
        Logger.log("onShouldTextGiftUpdatesChange called: $shouldTextGiftUpdates")
        uiState.update { it.copy(shouldTextGiftUpdates = shouldTextGiftUpdates) }
    }

    fun onCloseFreedomPayCreditCard() {
        Logger.log("closeFreedomPayCreditCard called")
        uiState.update {
            it.copy(
                isPaymentInfoExpanded = false,
                shouldShowWebView = false,
                shouldShowFreedomPayCreditCard = false
            )
        }
    }

    fun onShouldTextOrderUpdatesChange(shouldTextOrderUpdates: Boolean) {
        Logger.log("onShouldTextOrderUpdatesChange called: $shouldTextOrderUpdates")
        uiState.update { it.copy(shouldTextOrderUpdates = shouldTextOrderUpdates) }
    }

    /**
     * Asks the server to switch the cookie dough option and rebuilds the totals from its reply.
     * The balance and flag are taken from the server, so the switch shows what the server applied
     * rather than the requested value.
     */
    fun onShouldUseCookieDoughChange(shouldUseCookieDough: Boolean) {
        Logger.log("onShouldUseCookieDoughChange called: $shouldUseCookieDough")
        viewModelScope.launch {
            uiState.update { it.copy(isScreenLoading = true) }

            val orderCode = uiState.value.orderCode

            val response = orderRepository.updateCookieDough(orderCode, shouldUseCookieDough)

            when (response) {
                is ApiResult.Success -> {
                    val orderData = response.data
                    setInvoiceTotals(orderData.totals)
                    uiState.update {
                        it.copy(
                            isScreenLoading = false,
                            cookieDough = orderData.customer?.cookieDough?.balance ?: "0",
                            shouldUseCookieDough = BooleanUtils.isTrue(orderData.useCookieDough)
                        )
                    }
                }
                is ApiResult.Error -> {
                    uiState.update { it.copy(isScreenLoading = false) }
                    errorHandler.showError(response)
                }
            }
        }
    }

    /**
     * Sends the whole checkout as one order request. paymentCredentialsDetails, the selected phone
     * prefix's value, deliveryTime and tip must all be set before calling. Any of them being null
     * throws inside the coroutine after isScreenLoading was already turned on.
     */
    fun placeOrder() {
        Logger.log("placeOrder called")
        viewModelScope.launch {
            uiState.update { it.copy(isScreenLoading = true) }

            val state = uiState.value

            val paymentCredentialsDetails = state.paymentCredentialsDetails!!
            // For Google Pay (web) the request never asks to save the credentials, whatever the user
            // chose.
            val hasPayNow = paymentCredentialsDetails.type == PaymentType.GOOGLE_PAY_WEB.code

            val saveCredentials = if (hasPayNow) false else paymentCredentialsDetails.saveCredentials

            appAnalytics.logEvent("begin_checkout") {
                param("currency", "USD")
            }
            appAnalytics.logEvent("add_payment_info") {
                param("payment_type", state.paymentInfoSubtitle)
            }
            appAnalytics.logEvent("add_shipping_info") {
                param("shipping_tier", "delivery")
            }

            // An empty OTP is sent as null. After an OTP-required reply, the user enters the code
            // and calls this again.
            val otp = state.otp.ifEmpty { null }
            val orderCode = state.orderCode

            // With an applied code, the gift card type is sent as the secondary payment type
            val credentials = if (!state.firstInvoiceDiscountCode.isNullOrEmpty()) {
                PaymentCredentialsDetails(
                    saveCredentials,
                    paymentCredentialsDetails.type,
                    paymentCredentialsDetails.token,
                    paymentCredentialsDetails.securityCode,
                    paymentCredentialsDetails.cardDetails,
                    PaymentType.GIFT_CARD.code,
                    paymentCredentialsDetails.paymentKeys,
                    paymentCredentialsDetails.sessionKey,
                    paymentCredentialsDetails.transactionId,
                    paymentCredentialsDetails.cardDescription
                )
            } else {
                paymentCredentialsDetails.copy(saveCredentials = saveCredentials)
            }

            // Empty notes and an empty home address are sent as null rather than as empty strings.
            val deliveryNotes = state.deliveryNotes.ifEmpty { null }
            val shouldTextOrderUpdates = state.shouldTextOrderUpdates
            // Gift text updates are sent only for gift orders, and the gift recipient below is
            // likewise null otherwise.
            val shouldTextGiftUpdates = if (state.isGift) state.shouldTextGiftUpdates else false

            // Sends the type ids of the subscriptions the user left checked.
            val subscriptions = if (state.customerSubscriptions.isNotEmpty()) {
                state.customerSubscriptions
                    .filter { it.checked }
                    .map { it.subscriptionTypeId }
            } else {
                emptyList()
            }

            val customer = OrderCustomerInput(
                firstName = state.firstName,
                lastName = state.lastName,
                email = state.email,
                phone = state.phone,
                phonePrefix = state.selectedPhonePrefix?.value!!
            )

            // Date(0) here is the ASAP choice made in getStoreHours or onDeliveryHourSelected.
            val requestedDeliveryAt = state.deliveryTime!!

            val giftRecipient = if (state.isGift) {
                GiftRecipientContactDetails(
                    firstName = state.giftRecipientFirstName,
                    lastName = state.giftRecipientLastName,
                    phone = state.giftRecipientPhone,
                    message = state.giftMessage
                )
            } else {
                null
            }

            val homeAddress = state.homeAddress.ifEmpty { null }
            // An unchecked spoon option is sent as null, not false.
            val shouldIncludeSpoon = if (state.shouldIncludeSpoon) true else null
            val tip = state.tip!!

            val response = orderRepository.placeOrder(
                orderCode,
                deliveryNotes,
                credentials,
                otp,
                shouldTextOrderUpdates,
                shouldTextGiftUpdates,
                subscriptions,
                customer,
                requestedDeliveryAt,
                giftRecipient,
                homeAddress,
                shouldIncludeSpoon,
                tip
            )

            when (response) {
                is ApiResult.Success -> {
                    // Success sets only paymentLoading, and isScreenLoading stays true.
                    paymentLoading.update { true }
                }
                is ApiResult.Error -> {
                    uiState.update { it.copy(isScreenLoading = false) }
                    // The error reason picks the follow-up. OTP required shows the code field,
                    // SOFT_DECLINE reopens the web card form with the decline code and message,
                    // and anything else goes to the error handler.
                    when (response.reason) {
                        "COMPLETE_ORDER_OTP_REQUIRED" -> {
                            uiState.update { it.copy(isOtpRequired = true) }
                        }

                        "SOFT_DECLINE" -> {
                            uiState.update {
                                it.copy(
                                    isPaymentInfoExpanded = true,
                                    shouldShowWebView = true,
                                    shouldShowFreedomPayCreditCard = true,
                                    isSoftDecline = true,
                                    softDeclineCode = response.reason,
                                    softDeclineMessage = response.errorMessage
                                )
                            }
                        }

                        else -> {
                            errorHandler.showError(response)
                        }
                    }
                }
            }
        }
    }

    companion object
}
