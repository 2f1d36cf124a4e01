/*
 * Maps the shipping checkout screen's names onto the shared checkout components in
 * ui.checkout.components. Each composable or state builder takes the screen's parameter names and
 * passes every argument straight through under the component's own name. None of them holds state
 * or adds logic. The web card and the invoice state are the only places that change values: the
 * web card drops null callbacks, and the invoice state turns the totals map into a map of String
 * keys and values. Two extension properties expose the order code and the loyalty flag of
 * ShippingCheckoutUiState under the names the screen reads.
 */
package app.checkout.shipping

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.LocationSearch
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import payments.PaymentMethod
import ui.checkout.components.InvoiceItemUiState

// The shipping checkout screen calls the shared checkout components by the names below; each one
// hands on to the component under the component's own names.

internal val ShippingCheckoutUiState.orderId: String get() = orderCode
/**
 * The loyalty card is shown exactly when isEzDineLoyalty is set; this property applies no other
 * condition.
 */
internal val ShippingCheckoutUiState.shouldShowCookieDough: Boolean get() = isEzDineLoyalty

/**
 * The screen's text becomes the component's heading argument, and nothing else is added.
 */
@Composable
internal fun SectionHeader(text: String) = ui.checkout.components.SectionHeader(heading = text)

/**
 * The markup string is handed to the order module's HtmlText as its text argument, unchanged.
 */
@Composable
internal fun HtmlText(html: String) = app.order.ui.HtmlText(text = html)

/**
 * The screen's parameters come in a different order from the component's, but arguments go by
 * name, so each callback reaches its matching slot; onLocationSelected becomes the component's
 * onShippingLocationSelected.
 */
@Composable
internal fun ShippingAddressCard(
    state: ui.checkout.components.ShippingAddressCardState,
    onHomeAddressChange: (String) -> Unit,
    onShippingAddressChange: (String) -> Unit,
    onLocationSelected: (LocationSearch) -> Unit,
    onIsGiftChange: (Boolean) -> Unit,
    onGiftMessageChange: (String) -> Unit,
    onGiftRecipientFirstNameChange: (String) -> Unit,
    onGiftRecipientLastNameChange: (String) -> Unit,
    onGiftRecipientPhoneChange: (String) -> Unit,
) = ui.checkout.components.ShippingAddressCard(
    state = state,
    onShippingAddressChange = onShippingAddressChange,
    onHomeAddressChange = onHomeAddressChange,
    onShippingLocationSelected = onLocationSelected,
    onIsGiftChange = onIsGiftChange,
    onGiftRecipientFirstNameChange = onGiftRecipientFirstNameChange,
    onGiftRecipientLastNameChange = onGiftRecipientLastNameChange,
    onGiftRecipientPhoneChange = onGiftRecipientPhoneChange,
    onGiftMessageChange = onGiftMessageChange,
)

/**
 * onExpandedChange feeds the component's onIsExpendedChange and onShippingMethodSaved feeds its
 * onSaveClick; the component-side spellings must stay as written because arguments are matched by
 * name.
 */
@Composable
internal fun ShippingMethodCard(
    state: ui.checkout.components.ShippingMethodCardState,
    onShippingMethodSaved: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    onShippingMethodSelected: (ShippingMethod) -> Unit,
) = ui.checkout.components.ShippingMethodCard(
    state = state,
    onIsExpendedChange = onExpandedChange,
    onSaveClick = onShippingMethodSaved,
    onShippingMethodSelected = onShippingMethodSelected,
)

/**
 * The apply and remove actions become the component's onApplyClick and onRemoveClick; the typed
 * code is forwarded as it changes.
 */
@Composable
internal fun DiscountCard(
    state: ui.checkout.components.DiscountCardUiState,
    onDiscountCodeChange: (String) -> Unit,
    onApplyDiscountClick: () -> Unit,
    onRemoveDiscountClick: () -> Unit,
) = ui.checkout.components.DiscountCard(
    state = state,
    onDiscountCodeChange = onDiscountCodeChange,
    onApplyClick = onApplyDiscountClick,
    onRemoveClick = onRemoveDiscountClick,
)

/**
 * A plain function rather than a composable, so the state can be built anywhere. Each argument
 * maps one to one; among the renamed pairs, isPaymentInfoRequired becomes required,
 * isSchoolCashSelected becomes shouldShowSchoolCash, isCardDetailsComplete becomes
 * shouldEnableAddCard, and the card page URL becomes freedomPayUrl.
 */
internal fun PaymentInfoCardUiState(
    isPaymentInfoRequired: Boolean,
    isPaymentInfoExpanded: Boolean,
    paymentInfoSubtitle: Any?,
    paymentMethods: List<PaymentMethod>,
    isPaymentSelectionHidden: Boolean,
    shouldShowAddCard: Boolean,
    shouldShowSaveCard: Boolean,
    shouldShowSavedCards: Boolean,
    isSchoolCashSelected: Boolean,
    cardholderName: String,
    cardNumber: String,
    expirationDate: String,
    cvv: String,
    billingZipcode: String,
    shouldSaveCard: Boolean,
    navaBucksNumber: String,
    navaBucksPin: String,
    isCardDetailsComplete: Boolean,
    hasNavaBucksDetails: Boolean,
    shouldShowFreedomPayCreditCard: Boolean,
    freedomPayCreditCardUrl: String,
) = ui.checkout.components.PaymentInfoCardUiState(
    required = isPaymentInfoRequired,
    expanded = isPaymentInfoExpanded,
    subtitle = paymentInfoSubtitle,
    paymentMethods = paymentMethods,
    shouldShowPaymentMethods = isPaymentSelectionHidden,
    shouldShowSavedCards = shouldShowSavedCards,
    shouldShowAddCard = shouldShowAddCard,
    shouldShowSchoolCash = isSchoolCashSelected,
    shouldShowSaveCard = shouldShowSaveCard,
    cardholderName = cardholderName,
    cardNumber = cardNumber,
    expirationDate = expirationDate,
    cvv = cvv,
    billingZipcode = billingZipcode,
    shouldSaveCard = shouldSaveCard,
    navaBucksNumber = navaBucksNumber,
    navaBucksPin = navaBucksPin,
    shouldEnableAddCard = isCardDetailsComplete,
    shouldEnableAddSchoolCash = hasNavaBucksDetails,
    shouldShowFreedomPayCreditCard = shouldShowFreedomPayCreditCard,
    freedomPayUrl = freedomPayCreditCardUrl,
)

/**
 * The URL, the save-card offer, the web-view flag, the custom-event flag, the error message and
 * the reason all pass through unchanged; the two nullable texts stay null when absent.
 */
internal fun FreedomPayCreditCardUiState(
    freedomPayCreditCardUrl: String,
    shouldShowSaveCard: Boolean,
    shouldShowWebView: Boolean,
    shouldExecuteCustomEvent: Boolean,
    errorMessage: String?,
    reason: String?,
) = ui.checkout.components.FreedomPayCreditCardUiState(
    url = freedomPayCreditCardUrl,
    shouldShowSaveCredentials = shouldShowSaveCard,
    shouldShowWebView = shouldShowWebView,
    shouldExecuteCustomEvent = shouldExecuteCustomEvent,
    errorMessage = errorMessage,
    reason = reason,
)

/** The web card reports nothing when the page sends no credentials or error. */
@Composable
internal fun FreedomPayCreditCard(
    state: ui.checkout.components.FreedomPayCreditCardUiState,
    onFreedomPayCredentialsReceived: (FreedomPayCredentials) -> Unit,
    onFreedomPayError: (FreedomPayError) -> Unit,
) = ui.checkout.components.FreedomPayCreditCard(
    state = state,
    onFreedomPayCredentialsReceived = { it?.let(onFreedomPayCredentialsReceived) },
    onFreedomPayError = { it?.let(onFreedomPayError) },
)

/**
 * shouldUseCookieDough becomes the component's useCookieDough; the balance arrives as a String and
 * is passed on as it is.
 */
@Composable
internal fun CookieDoughCard(
    loyaltyRewards: String,
    shouldUseCookieDough: Boolean,
    onShouldUseCookieDoughChange: (Boolean) -> Unit,
) = ui.checkout.components.CookieDoughCard(
    loyaltyRewards = loyaltyRewards,
    useCookieDough = shouldUseCookieDough,
    onShouldUseCookieDoughChange = onShouldUseCookieDoughChange,
)

/**
 * The component wants String keys and values, so each entry of totalTitles is turned to text with
 * toString and collected into a new HashMap; for example, an entry 1 to 2.5 becomes "1" to "2.5".
 * If two keys give the same text, associate keeps the later entry. titles and amounts become
 * invoiceProducts and invoiceTotals.
 */
internal fun InvoiceCardUiState(
    cartItemsCount: Int,
    titles: List<InvoiceItemUiState>,
    amounts: List<InvoiceItemUiState>,
    total: Double,
    showTotalTaxesDetails: Boolean,
    totalTitles: HashMap<Any, Any>,
    points: Int?,
) = ui.checkout.components.InvoiceCardUiState(
    cartItemsCount = cartItemsCount,
    invoiceProducts = titles,
    invoiceTotals = amounts,
    total = total,
    shouldShowTaxesUnderTotal = showTotalTaxesDetails,
    totalTitles = HashMap(totalTitles.entries.associate { (key, value) -> key.toString() to value.toString() }),
    points = points,
)

/**
 * onClick is wired to the component's edit-order action, onEditOrderClick.
 */
@Composable
internal fun InvoiceCard(
    state: ui.checkout.components.InvoiceCardUiState,
    onClick: () -> Unit,
) = ui.checkout.components.InvoiceCard(state = state, onEditOrderClick = onClick)
