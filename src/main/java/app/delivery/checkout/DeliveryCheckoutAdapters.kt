/*
 * Gives the delivery checkout view model the names it calls and maps each one onto the app's
 * models and helpers. Small objects wrap the address, markup, date and card-format helpers.
 * Extension properties rename fields of Order, Customer, the subscription type and the payment and
 * credential types. Factory functions build requests and state from named arguments. Almost
 * everything is a direct forward. The few members with logic are the discount-code parsing, the
 * customer phone fallback, the subscription type mapping, the date and JSON fallbacks, and the
 * placeOrder wrapper, which fills absent texts and turns ids into strings.
 */
package app.delivery.checkout

import analytics.AppAnalytics
import app.address.AddressInfo
import app.checkout.AddressDetails
import app.checkout.CartItemModel
import app.checkout.CheckoutTotal
import app.checkout.ContactModel
import app.checkout.CustomerSubscription
import app.checkout.GiftRecipientContactDetails
import app.checkout.OrderItemInput
import app.checkout.PaymentCredentialsDetails
import app.checkout.joinAddressParts
import app.customer.Customer
import app.customer.Loyalty
import app.di.StringKeys
import app.order2.Order
import app.repository.CheckoutRepository
import app.repository.PreferencesRepository
import app.result.ApiResult
import app.store.Store
import app.store.StoreDaySchedule
import app.user.UserData
import app.util.buildDayOptions
import app.util.buildTimeSlots
import app.util.renderMarkup
import app.util2.parseJsonToMap
import payments.PaymentMethod
import com.syvanix.core.ui.data.FreedomPayCredentials
import card.formatExpirationDate
import card.sanitizeCardNumber
import com.syvanix.insomnia.R
import design.components.DropdownMenuItemState
import java.util.Date
import ui.checkout.components.InvoiceItemUiState

// The names the delivery checkout view model uses for the app's models and helpers.

/** How the tip presets read: a currency amount, or a percent of the order price. */
enum class DiscountType(val key: String) {
    /**
     * Each constant carries a text key; the screen compares the constant itself to decide whether
     * a tip preset gets a currency-symbol prefix or a percent suffix.
     */
    AMOUNT("amount"),
    PERCENTAGE("percentage"),
}

internal object AddressFormatter {
    /**
     * Delegates to the AddressDetails extension, so the joined format is decided there.
     */
    fun joinAddressParts(address: AddressDetails): String = address.joinAddressParts()
}

internal object MarkupUtils {
    fun renderMarkup(content: String): String = content.renderMarkup()
}

internal object DateUtils {
    // Each slot carries its date or time as its description, which the checkout reads.
    fun getSlots(): List<DropdownMenuItemState> = buildDayOptions()
    /**
     * The store's schedule list is turned into dropdown items by buildTimeSlots.
     */
    fun formatHours(schedule: List<StoreDaySchedule>): List<DropdownMenuItemState> = buildTimeSlots(schedule)
    fun formatOrderTime(time: String): String = app.util.formatOrderTime(time)
}

internal object DateParser {
    /**
     * When parse returns null the current time is used instead, so callers always receive a Date
     * and never need a null check.
     */
    fun parseDateOrNow(text: String, pattern: String): Date = app.util.parse(text, pattern) ?: Date()
    /**
     * A text that parses to null gives an empty HashMap, so callers always get a map.
     */
    fun parseHashMap(value: String): HashMap<String, String> = value.parseJsonToMap() ?: HashMap()
}

internal object ExpirationDateFormatter {
    /**
     * Forwards to formatExpirationDate; the typed text is passed as is.
     */
    fun format(expirationDate: String): String = formatExpirationDate(expirationDate)
}

internal object CardNumberFormatter {
    /**
     * Forwards to sanitizeCardNumber, so the card number's cleanup rules live there.
     */
    fun format(cardNumber: String): String = sanitizeCardNumber(cardNumber)
}

/**
 * The closed-store message key resolves to the delivery_closed_message string resource.
 */
internal val StringKeys.CLOSED_MESSAGE: Int get() = R.string.delivery_closed_message

internal val CheckoutTotal.label: String get() = title
internal val CheckoutTotal.amount: Double get() = value

internal val CartItemModel.orderCode: String? get() = cartOrderCode
internal val UserData.countryCode: String get() = countryShortName

/**
 * Only the first discount's title is read. A title containing a colon yields the trimmed text
 * after the first colon, so "Promo: SAVE10" gives "SAVE10", while "SAVE10" stays as it is. No
 * discounts, or a null title, gives null.
 */
internal val Order.appliedDiscountCode: String?
    get() = discounts.firstOrNull()?.title?.let { if (it.contains(':')) it.substringAfter(':').trim() else it }
internal val Order.quantity: Int get() = totalItemCount
internal val Order.price: Double? get() = priceWithTax
internal val Order.suggestedProducts get() = upsellProducts
internal val Store.paymentMethods get() = storePaymentMethods

internal val Customer.firstName: String? get() = firstname
internal val Customer.lastName: String? get() = lastname
/**
 * phoneTelephone wins whenever it is non-null, even if empty; telephone is used only when
 * phoneTelephone is null.
 */
internal val Customer.phone: String? get() = phoneTelephone ?: telephone
internal val Customer.phonePrefix: String? get() = prefixTelephone
internal val Customer.cookieDough: Loyalty? get() = loyalty
internal val Customer.savedCards get() = cards
internal val Loyalty.balance: String? get() = rewards


// The subscriptions query lists only the subscriptions on offer.
internal val CustomerSubscription.isEnabled: Boolean get() = true
/**
 * The display title is the subscription's name.
 */
internal val CustomerSubscription.title: String get() = name
/**
 * A keyField of "telephone" reads as type "phone"; every other key passes through unchanged.
 */
internal val CustomerSubscription.type: String get() = if (keyField == "telephone") "phone" else keyField
/**
 * Comparing with true makes a null defaultValue count as not default.
 */
internal val CustomerSubscription.isDefault: Boolean get() = defaultValue == true
/**
 * Copies the subscription with only the name replaced; every other field is kept.
 */
internal fun CustomerSubscription.copy(title: String) = copy(name = title)

/**
 * These read the credential fields under the view model's names: paymentMethodId as type,
 * credential as token, data as cardDetails, issuer as transactionId and summary as
 * cardDescription.
 */
internal val PaymentCredentialsDetails.type: Int get() = paymentMethodId
internal val PaymentCredentialsDetails.token: String? get() = credential
internal val PaymentCredentialsDetails.cardDetails: ContactModel? get() = data
internal val PaymentCredentialsDetails.paymentKeys: List<String>? get() = credentials
internal val PaymentCredentialsDetails.transactionId: String? get() = issuer
internal val PaymentCredentialsDetails.cardDescription: String? get() = summary

/**
 * Calls the real constructor positionally, so this parameter order must match its declared order.
 * Only type is required; every other parameter defaults to null or false.
 */
internal fun PaymentCredentialsDetails(
    saveCredentials: Boolean = false,
    type: Int,
    token: String? = null,
    securityCode: String? = null,
    cardDetails: ContactModel? = null,
    paymentSubtype: Int? = null,
    paymentKeys: List<String>? = null,
    sessionKey: String? = null,
    transactionId: String? = null,
    cardDescription: String? = null,
) = PaymentCredentialsDetails(saveCredentials, type, token, securityCode, cardDetails, paymentSubtype, paymentKeys, sessionKey, transactionId, cardDescription)

/**
 * The nested prices become the item's subItems, so one line can carry its own breakdown.
 */
internal fun InvoiceItemUiState(title: String, price: Double, prices: List<InvoiceItemUiState>) =
    InvoiceItemUiState(title = title, price = price, subItems = prices)

/**
 * A suggested product is added to the order as exactly one unit of that product.
 */
internal fun OrderRequest(orderCode: String, productId: String) =
    OrderItemInput(orderCode = orderCode, product = productId, quantity = 1)

/**
 * The order's contact goes in as an AddressInfo, with phonePrefix filling prefixPhone.
 */
internal fun OrderCustomerInput(firstName: String, lastName: String, email: String, phone: String, phonePrefix: String) =
    AddressInfo(firstName = firstName, lastName = lastName, phone = phone, prefixPhone = phonePrefix, email = email)

internal val DeliveryCheckoutUiState.defaultPaymentMethod get() = selectedPaymentMethod

internal val ApiResult.Error.errorMessage: String get() = message

/**
 * Forwards the flag to setUseRecaptcha; this must be called from a coroutine.
 */
internal suspend fun PreferencesRepository.setReCaptchaActive(active: Boolean) = setUseRecaptcha(active)

/** One event parameter, as the lambda of [AppAnalytics.logEvent] returns it. */
internal fun param(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)

/** An event whose parameters are the fields of [params]. */
internal fun AppAnalytics.logEvent(name: String, params: Any) = logEvent(name) { mapOf("item" to params.toString()) }

/** The repository takes the optional texts as non-null (an absent one goes as "") and the ids as text. */
internal suspend fun CheckoutRepository.placeOrder(
    orderCode: String,
    comment: String?,
    paymentDetails: PaymentCredentialsDetails,
    otp: String?,
    alertSenderPhone: Boolean,
    alertRecipientPhone: Boolean,
    subscriptionIds: List<Int>,
    contact: AddressInfo,
    deliveryTime: Date?,
    giftRecipient: GiftRecipientContactDetails?,
    address2: String?,
    includeSpoon: Boolean?,
    tip: Double,
) = placeOrder(
    orderCode, comment, paymentDetails, otp.orEmpty(), alertSenderPhone, alertRecipientPhone,
    subscriptionIds.map { it.toString() }, contact, deliveryTime, giftRecipient, address2.orEmpty(), includeSpoon, tip,
)

internal val PaymentMethod.selected: Boolean get() = isSelected
/**
 * Copies the method with only isSelected changed.
 */
internal fun PaymentMethod.copy(selected: Boolean) = copy(isSelected = selected)
/**
 * The method's token is read from its transactionId.
 */
internal val PaymentMethod.token: String? get() = transactionId
internal val PaymentMethod.subtype: String? get() = paymentProcessorId
internal val PaymentMethod.creditCardUrl: String? get() = embeddedLink
/**
 * The card URL and the wallet URL both read the same embeddedLink field.
 */
internal val PaymentMethod.googlePayUrl: String? get() = embeddedLink

/**
 * The web card's credentials read under the view model's names; unlike the ones on
 * PaymentCredentialsDetails, these are non-null.
 */
internal val FreedomPayCredentials.card get() = data
internal val FreedomPayCredentials.Data.name: String get() = cardHolderName
internal val FreedomPayCredentials.Data.zipCode: String get() = postcode
internal val FreedomPayCredentials.saveCard: Boolean get() = saveCredentials
internal val FreedomPayCredentials.paymentType: Int get() = paymentMethodId
internal val FreedomPayCredentials.paymentSubtype: Int get() = paymentProcessorId
internal val FreedomPayCredentials.paymentKeys: List<String> get() = credentials
internal val FreedomPayCredentials.transactionId: String get() = issuer
internal val FreedomPayCredentials.cardDescription: String get() = summary
