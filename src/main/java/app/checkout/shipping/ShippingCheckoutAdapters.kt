/*
 * Gives shipping checkout code its own names for shared checkout, customer, store, order and
 * payment models. Aliases and read-only extension properties forward to existing fields, a few
 * applying a small rule on the way. Same-named factory functions and repository extensions take
 * the shipping code's parameter names and pass the values on in the shapes the models and
 * repositories expect. Nothing here keeps state; every member computes its result from its
 * receiver or arguments on each call.
 */
package app.checkout.shipping

import analytics.AppAnalytics
import app.address.AddressInfo
import app.checkout.AddressDetails
import app.checkout.CheckoutTotal
import app.checkout.ContactModel
import app.checkout.EventPropertiesInput
import app.checkout.GiftRecipientContactDetails
import app.checkout.LocationSearch
import app.checkout.PaymentCredentialsDetails
import app.checkout.PhonePrefix
import app.checkout.formatAddress
import app.customer.Customer
import app.customer.Loyalty
import app.order2.Order
import app.repository.CheckoutRepository
import app.repository.SearchRepository
import app.result.ApiResult
import app.store.Store
import app.user.UserData
import app.util.renderMarkup
import app.util2.parseJsonToMap
import java.util.Date
import ui.checkout.components.InvoiceItemUiState

// The names the shipping checkout (view model, state, screen) uses for the app's models.

typealias ShippingLocation = LocationSearch
typealias ShoppingCartUnit = InvoiceItemUiState
typealias ShippingMethod = app.checkout.ShippingMethod
typealias CustomerSubscription = app.checkout.CustomerSubscription

/**
 * Plain renames: each reads the model field unchanged, with no default applied.
 */
internal val CheckoutTotal.label: String get() = title
internal val CheckoutTotal.price: Double get() = value

internal val Order.address: AddressDetails? get() = shippingAddress
internal val Order.cartItemsCount: Int get() = totalItemCount
internal val Store.paymentMethods get() = storePaymentMethods
internal val AddressDetails.zipCode: String? get() = postcode
internal val UserData.countryCode: String get() = countryShortName

internal val Customer.firstName: String? get() = firstname
internal val Customer.lastName: String? get() = lastname
/**
 * Prefers phoneTelephone and falls back to telephone; the result is null only when both are null.
 */
internal val Customer.phone: String? get() = phoneTelephone ?: telephone
internal val Customer.phoneCode: String? get() = prefixTelephone
internal val Customer.cookieDough: Loyalty? get() = loyalty
internal val Customer.paymentMethods get() = cards
internal val Loyalty.amount: String? get() = rewards

internal val PhonePrefix.countryCode: String? get() = countryShortName
internal val PhonePrefix.label: String get() = code.orEmpty()

// The subscriptions query lists only the subscriptions on offer.
internal val CustomerSubscription.isActive: Boolean get() = true
internal val CustomerSubscription.label: String get() = name
internal val CustomerSubscription.isChecked: Boolean get() = checked
/**
 * A keyField of "telephone" reads as "phone"; any other key, such as "email", passes through
 * unchanged.
 */
internal val CustomerSubscription.type: String get() = if (keyField == "telephone") "phone" else keyField
/**
 * These forward to copy by field name. Call them with the named argument label or isChecked,
 * because a member copy that accepts the same call is chosen over an extension.
 */
internal fun CustomerSubscription.copy(label: String) = copy(name = label)
internal fun CustomerSubscription.copy(isChecked: Boolean) = copy(checked = isChecked)

internal val PaymentCredentialsDetails.type: Int get() = paymentMethodId
internal val PaymentCredentialsDetails.isSaveCard: Boolean get() = saveCredentials
internal val PaymentCredentialsDetails.card: ContactModel? get() = data
/**
 * token reads issuer, the same field that the factory below fills from its token argument.
 */
internal val PaymentCredentialsDetails.token: String? get() = issuer

/**
 * Arguments are passed positionally in the model's constructor order, so isSaveCard fills
 * saveCredentials, type fills paymentMethodId, card fills data and token fills issuer; only type
 * is required.
 */
internal fun PaymentCredentialsDetails(
    isSaveCard: Boolean = false,
    type: Int,
    credential: String? = null,
    securityCode: String? = null,
    card: ContactModel? = null,
    paymentProcessorId: Int? = null,
    credentials: List<String>? = null,
    sessionKey: String? = null,
    token: String? = null,
    summary: String? = null,
) = PaymentCredentialsDetails(isSaveCard, type, credential, securityCode, card, paymentProcessorId, credentials, sessionKey, token, summary)

/**
 * prod becomes the item's subItems.
 */
internal fun InvoiceItemUiState(title: String, price: Double, prod: List<InvoiceItemUiState>) =
    InvoiceItemUiState(title = title, price = price, subItems = prod)

internal fun EventPropertiesInput(pageLocation: String) = EventPropertiesInput(checkoutUrl = pageLocation)

/**
 * Takes email before phone, but passes every value by name, with phoneCode filling prefixPhone.
 */
internal fun AddressInfo(firstName: String, lastName: String, email: String, phone: String, phoneCode: String) =
    AddressInfo(firstName = firstName, lastName = lastName, phone = phone, prefixPhone = phoneCode, email = email)

internal fun formatAddress(address: AddressDetails): String = address.formatAddress()

internal fun renderMarkup(content: String): String = content.renderMarkup()

/**
 * Parses the string as a JSON map; a null parse result gives an empty HashMap, otherwise a new
 * HashMap holding the parsed entries.
 */
internal fun String.toHashMap(): HashMap<Any, Any> = HashMap(parseJsonToMap().orEmpty())


/** Events with their parameters set through [param] in the block. */
internal fun AppAnalytics.log(name: String, params: () -> Any) {
    // The block's result is cast to a string-keyed map; a result that is not a Map logs the event
    // with no parameters.
    @Suppress("UNCHECKED_CAST")
    logEvent(name) { (params() as? Map<String, Any?>).orEmpty() }
}

/**
 * Builds a one-entry map, so param("coupon", "X") gives {coupon=X}; several parameters need their
 * maps combined, for example with +.
 */
internal fun param(key: String, value: Any?): Map<String, Any?> = mapOf(key to value)

/**
 * Exposes the error's message under the shipping code's name.
 */
internal val ApiResult.Error.errorMessage: String get() = message

/**
 * The repository receives only the coordinates, renamed to lat and lng, and the query.
 */
internal suspend fun SearchRepository.searchLocations(
    latitude: Double,
    longitude: Double,
    query: String,
    useOldDropError: Boolean,
    isApiLoon: Boolean,
) = searchLocations(lat = latitude, lng = longitude, query = query)

/** The repository takes the optional texts as non-null; an absent one goes as "". */
internal suspend fun CheckoutRepository.placeOrder(
    orderCode: String,
    comment: String?,
    paymentDetails: PaymentCredentialsDetails,
    otp: String?,
    alertSenderPhone: Boolean,
    alertRecipientPhone: Boolean,
    subscriptionIds: List<String>,
    contact: AddressInfo,
    deliveryTime: Date?,
    giftRecipient: GiftRecipientContactDetails?,
    address2: String?,
    includeSpoon: Boolean?,
    tip: Double,
) = placeOrder(
    orderCode, comment, paymentDetails, otp.orEmpty(), alertSenderPhone, alertRecipientPhone,
    subscriptionIds, contact, deliveryTime, giftRecipient, address2.orEmpty(), includeSpoon, tip,
)

/** Refreshes the stored location before a location search; this build keeps the last one. */
internal object LocationUpdater {
    // Returns Unit at once, without launching anything in scope or touching the repository.
    fun update(scope: kotlinx.coroutines.CoroutineScope, preferencesRepository: app.repository.PreferencesRepository) = Unit
}

/**
 * Reads paymentProcessorId under the name processorId.
 */
internal val payments.PaymentMethod.processorId: String? get() = paymentProcessorId

/**
 * Read-only views of two state values under the shipping code's names.
 */
internal val ShippingCheckoutUiState.appliedDiscountCode: String? get() = firstDiscount
internal val ShippingCheckoutUiState.hasSavedCards: Boolean get() = containsSavedCard

/**
 * These forward to the view model's getters and close function, so screen code can use
 * property-style names.
 */
internal val ShippingCheckoutViewModel.uiState get() = getStateFlow()
internal val ShippingCheckoutViewModel.orderPlaced get() = getPlacingOrderFlow()
internal fun ShippingCheckoutViewModel.dismissFreedomPayCreditCard() = closeFreedomPayCreditCard()

/**
 * FreedomPay card data under shipping names; token reads issuer, as
 * PaymentCredentialsDetails.token does.
 */
internal val com.syvanix.core.ui.data.FreedomPayCredentials.cardDetails get() = data
internal val com.syvanix.core.ui.data.FreedomPayCredentials.Data.cardholderName: String get() = cardHolderName
internal val com.syvanix.core.ui.data.FreedomPayCredentials.Data.zipCode: String get() = postcode
internal val com.syvanix.core.ui.data.FreedomPayCredentials.token: String get() = issuer
