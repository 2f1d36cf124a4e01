/*
 * Adapts the pickup checkout screen to the shared checkout components. Type aliases rename shared
 * types, extension readers expose PickupCheckoutUiState fields as calls, and each builder or
 * composable wrapper maps its arguments onto the component's own parameter names. Data flows one
 * way: the screen reads state through the readers, passes those values to the state builders
 * (TimeCardUiState, ContactDetailsCardState, PaymentInfoCardUiState), then hands each built state
 * with its callbacks to the matching card wrapper. Nothing here holds or changes state, and every
 * callback is forwarded untouched, so renaming a component parameter only needs the matching line
 * here.
 */
package app.checkout.pickup

import android.content.Context
import android.os.Message
import androidx.compose.runtime.Composable
import app.checkout.CheckoutTotal
import app.checkout.CustomerSubscription
import app.checkout2.Localizer
import app.error.ApiError
import app.error.GenericError
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import design.components.DropdownMenuItemState
import payments.PaymentMethod
import ui.checkout.components.ContactDetailsCard
import ui.checkout.components.ContactDetailsCardState
import ui.checkout.components.DeliveryNotesCard
import ui.checkout.components.DiscountCard
import ui.checkout.components.DiscountCardUiState
import ui.checkout.components.PaymentInfoCard
import ui.checkout.components.PaymentInfoCardUiState
import ui.checkout.components.PickupAddressCard
import ui.checkout.components.SectionHeader
import ui.checkout.components.TimeCard
import ui.checkout.components.TimeCardUiState

// The names the pickup checkout screen and its state use for the shared checkout pieces.

/** A marketing subscription the customer can opt into. */
typealias AppSubscriptions = CustomerSubscription

/** A pickup day or hour choice. */
typealias ToggleChipUiState = DropdownMenuItemState

/** A disclaimer shown under the order button (HTML from the CMS). */
typealias PaymentDisclaimer = String

/**
 * Totals show the CheckoutTotal's title as their label and its value as the amount.
 */
internal val CheckoutTotal.label: String get() = title
internal val CheckoutTotal.amount: Double get() = value

/** Prices as the screen shows them. */
internal object StringResources {
    /**
     * Formatting is delegated to Localizer.formatPrice with the given context; nothing is rounded
     * here.
     */
    fun getString(context: Context, amount: Double): String = Localizer.formatPrice(context, amount)
}

// State readers, in the call form the screen uses.
internal fun PickupCheckoutUiState.isScreenLoading() = isScreenLoading
/**
 * Reads isLoading, which is separate from isScreenLoading above.
 */
internal fun PickupCheckoutUiState.isOrderLoading() = isLoading
internal fun PickupCheckoutUiState.shouldShowFreedomPayGooglePay() = shouldShowFreedomPayGooglePay
/**
 * The message is nullable and returned as is.
 */
internal fun PickupCheckoutUiState.freedomPayGooglePayWindowMessage(): Message? = freedomPayGooglePayResultMessage
internal fun PickupCheckoutUiState.isPickupTimeRequired() = isPickupTimeRequired
internal fun PickupCheckoutUiState.isPickupTimeExpanded() = isPickupTimeExpanded
internal fun PickupCheckoutUiState.isContactInfoMissing() = isContactInfoMissing
internal fun PickupCheckoutUiState.isContactDetailsExpanded() = isContactDetailsExpanded
internal fun PickupCheckoutUiState.shouldIncludeSpoon() = shouldIncludeSpoon
internal fun PickupCheckoutUiState.shouldShowGiftCard() = shouldShowGiftCard
internal fun PickupCheckoutUiState.isPaymentInfoRequired() = isPaymentInfoRequired
internal fun PickupCheckoutUiState.isPaymentInfoExpanded() = isPaymentInfoExpanded
internal fun PickupCheckoutUiState.paymentInfoSubtitle() = paymentInfoSubtitle
internal fun PickupCheckoutUiState.paymentMethods() = paymentMethods
/**
 * canSkipPayment also decides whether the payment method list is shown, through
 * PaymentInfoCardUiState.
 */
internal fun PickupCheckoutUiState.canSkipPayment() = canSkipPayment
internal fun PickupCheckoutUiState.shouldShowSavedCards() = shouldShowSavedCards
internal fun PickupCheckoutUiState.shouldShowAddCard() = shouldShowAddCard
internal fun PickupCheckoutUiState.isSchoolCashEnabled() = isSchoolCashEnabled
internal fun PickupCheckoutUiState.shouldShowSaveCard() = shouldShowSaveCard
internal fun PickupCheckoutUiState.cardholderName() = cardholderName
internal fun PickupCheckoutUiState.cardNumber() = cardNumber
internal fun PickupCheckoutUiState.expirationDate() = expirationDate
internal fun PickupCheckoutUiState.cvv() = cvv
internal fun PickupCheckoutUiState.billingZipcode() = billingZipcode
internal fun PickupCheckoutUiState.shouldSaveCard() = shouldSaveCard
internal fun PickupCheckoutUiState.navaBucksNumber() = navaBucksNumber
internal fun PickupCheckoutUiState.navaBucksPin() = navaBucksPin
/**
 * Feeds the enable flag of the add card button.
 */
internal fun PickupCheckoutUiState.isCardInfoComplete() = isCardInfoComplete
/**
 * Feeds the enable flag of the add school cash button.
 */
internal fun PickupCheckoutUiState.isNavaBucksComplete() = isNavaBucksComplete
internal fun PickupCheckoutUiState.shouldShowFreedomPayCreditCard() = shouldShowFreedomPayCreditCard
internal fun PickupCheckoutUiState.freedomPayCreditCardUrl() = freedomPayCreditCardUrl
/**
 * Null subscriptions are dropped here, so the screen always gets a list of non-null entries.
 */
internal fun PickupCheckoutUiState.customerSubscriptions() = customerSubscriptions.filterNotNull()
internal fun PickupCheckoutUiState.isOtpRequired() = isOtpRequired
internal fun PickupCheckoutUiState.otp() = otp
internal fun PickupCheckoutUiState.isPickupIncomplete() = isPickupIncomplete
internal fun PickupCheckoutUiState.disclaimers() = disclaimers

/** The applied coupon: the server lists it among the order's discounts under its code. */
internal fun PickupCheckoutUiState.appliedDiscountCode(): String? = invoiceDiscounts.firstOrNull()?.title
/**
 * The id is the same string as the code, so both read the first invoice discount's title, and with
 * no discounts both are null.
 */
internal fun PickupCheckoutUiState.appliedDiscountId(): String? = appliedDiscountCode()

/**
 * Maps title onto the component's heading parameter.
 */
@Composable
internal fun SectionHeader(title: String) = SectionHeader(heading = title)

/**
 * Maps pickupAddress onto the component's address parameter.
 */
@Composable
internal fun PickupAddressCard(pickupAddress: String) = PickupAddressCard(address = pickupAddress)

/**
 * Builds the time card state by renaming: the required and expanded flags pass straight through,
 * and header serves as both the expanded and the collapsed title. The subtitle falls back to
 * closesOnHint only when timeCardSubtitle is null, so a null subtitle with the hint "Closes 9pm"
 * shows "Closes 9pm", while any non-null subtitle wins over the hint.
 */
internal fun TimeCardUiState(
    isTimeCardFieldRequired: Boolean,
    isMenuExpanded: Boolean,
    timeCardSubtitle: Any?,
    days: List<DropdownMenuItemState>,
    hours: List<DropdownMenuItemState>,
    header: String,
    closesOnHint: String,
) = TimeCardUiState(
    required = isTimeCardFieldRequired,
    expanded = isMenuExpanded,
    subtitle = timeCardSubtitle ?: closesOnHint,
    days = days,
    hours = hours,
    expandedTitle = header,
    unExpandedTitle = header,
)

/**
 * Forwards each callback; onIsMenuExpandedChange goes to the component's onIsExpendedChange
 * parameter.
 */
@Composable
internal fun TimeCard(
    uiState: TimeCardUiState,
    onIsMenuExpandedChange: (Boolean) -> Unit,
    onDaySelected: (DropdownMenuItemState) -> Unit,
    onHourSelected: (DropdownMenuItemState) -> Unit,
) = TimeCard(
    state = uiState,
    onIsExpendedChange = onIsMenuExpandedChange,
    onDaySelected = onDaySelected,
    onHourSelected = onHourSelected,
)

/**
 * Maps the form onto the contact card state: isContactInfoMissing becomes required, phoneNumber
 * becomes phone, the two format errors become emailError and phoneError, and phonePrefix becomes
 * selectedPhonePrefix, which stays null while no prefix is chosen.
 */
internal fun ContactDetailsCardState(
    phonePrefix: DropdownMenuItemState?,
    phonePrefixes: List<DropdownMenuItemState>,
    firstName: String,
    lastName: String,
    email: String,
    phoneNumber: String,
    emailFormatError: ApiError?,
    phoneFormatError: GenericError?,
    isContactInfoMissing: Boolean,
    isMenuExpanded: Boolean,
) = ContactDetailsCardState(
    required = isContactInfoMissing,
    expanded = isMenuExpanded,
    firstName = firstName,
    lastName = lastName,
    email = email,
    phone = phoneNumber,
    emailError = emailFormatError,
    phoneError = phoneFormatError,
    phonePrefixes = phonePrefixes,
    selectedPhonePrefix = phonePrefix,
)

/**
 * Forwards every change callback unchanged; only the expanded callback is renamed.
 */
@Composable
internal fun ContactDetailsCard(
    state: ContactDetailsCardState,
    onIsMenuExpandedChange: (Boolean) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onPhonePrefixSelected: (DropdownMenuItemState) -> Unit,
) = ContactDetailsCard(
    state = state,
    onExpandedChange = onIsMenuExpandedChange,
    onFirstNameChange = onFirstNameChange,
    onLastNameChange = onLastNameChange,
    onEmailChange = onEmailChange,
    onPhoneChange = onPhoneChange,
    onPhonePrefixSelected = onPhonePrefixSelected,
)

/**
 * includeSpoon maps to shouldIncludeSpoon and its callback likewise; the notes pass straight
 * through.
 */
@Composable
internal fun DeliveryNotesCard(
    deliveryNotes: String,
    includeSpoon: Boolean,
    onDeliveryNotesChange: (String) -> Unit,
    onIncludeSpoonChange: (Boolean) -> Unit,
) = DeliveryNotesCard(
    deliveryNotes = deliveryNotes,
    shouldIncludeSpoon = includeSpoon,
    onDeliveryNotesChange = onDeliveryNotesChange,
    onShouldIncludeSpoonChange = onIncludeSpoonChange,
)

/**
 * The apply and remove clicks map to onApplyClick and onRemoveClick, and the state is passed as
 * is.
 */
@Composable
internal fun DiscountCard(
    uiState: DiscountCardUiState,
    onDiscountCodeChange: (String) -> Unit,
    onApplyDiscountClick: () -> Unit,
    onRemoveDiscountClick: () -> Unit,
) = DiscountCard(
    state = uiState,
    onDiscountCodeChange = onDiscountCodeChange,
    onApplyClick = onApplyDiscountClick,
    onRemoveClick = onRemoveDiscountClick,
)

/**
 * Builds the payment card state by renaming. isFieldRequired becomes required and isMenuExpanded
 * becomes expanded; isSchoolCashEnabled decides whether school cash shows; the card and school
 * cash completeness flags become the enable flags of the matching add buttons; saveCard becomes
 * shouldSaveCard. The card fields (holder, number, expiry, CVV, billing zip) and the school cash
 * number and PIN pass through unchanged, so the component receives exactly what the form holds.
 */
internal fun PaymentInfoCardUiState(
    isFieldRequired: Boolean,
    isMenuExpanded: Boolean,
    paymentInfoSubtitle: Any?,
    paymentMethods: List<PaymentMethod>,
    canSkipPayment: Boolean,
    shouldShowSavedCards: Boolean,
    shouldShowAddCard: Boolean,
    isSchoolCashEnabled: Boolean,
    shouldShowSaveCard: Boolean,
    cardholderName: String,
    cardNumber: String,
    expirationDate: String,
    cvv: String,
    billingZipcode: String,
    saveCard: Boolean,
    navaBucksNumber: String,
    navaBucksPin: String,
    isCardInfoComplete: Boolean,
    isNavaBucksComplete: Boolean,
    isFreedomPayCardSelected: Boolean,
    freedomPayCardUrl: String,
) = PaymentInfoCardUiState(
    required = isFieldRequired,
    expanded = isMenuExpanded,
    subtitle = paymentInfoSubtitle,
    paymentMethods = paymentMethods,
    // The methods are listed while no input of one is open (canSkipPayment).
    shouldShowPaymentMethods = canSkipPayment,
    shouldShowSavedCards = shouldShowSavedCards,
    shouldShowAddCard = shouldShowAddCard,
    shouldShowSchoolCash = isSchoolCashEnabled,
    shouldShowSaveCard = shouldShowSaveCard,
    cardholderName = cardholderName,
    cardNumber = cardNumber,
    expirationDate = expirationDate,
    cvv = cvv,
    billingZipcode = billingZipcode,
    shouldSaveCard = saveCard,
    navaBucksNumber = navaBucksNumber,
    navaBucksPin = navaBucksPin,
    shouldEnableAddCard = isCardInfoComplete,
    shouldEnableAddSchoolCash = isNavaBucksComplete,
    shouldShowFreedomPayCreditCard = isFreedomPayCardSelected,
    freedomPayUrl = freedomPayCardUrl,
)

/**
 * Forwards every callback; only the expanded callback (to onIsPaymentInfoExpandedChange) and the
 * save card callback (to onShouldSaveCardChange) change name, and the credentials and error
 * callbacks receive nullable values.
 */
@Composable
internal fun PaymentInfoCard(
    uiState: PaymentInfoCardUiState,
    onPaymentInfoIsVisibleChange: (Boolean) -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onCardholderNameChange: (String) -> Unit,
    onCardNumberChange: (String) -> Unit,
    onExpirationDateChange: (String) -> Unit,
    onCvvChange: (String) -> Unit,
    onBillingZipcodeChange: (String) -> Unit,
    onSaveCardChange: (Boolean) -> Unit,
    onNavaBucksNumberChange: (String) -> Unit,
    onNavaBucksPinChange: (String) -> Unit,
    onChangePaymentMethodClick: () -> Unit,
    onAddNewCardClick: () -> Unit,
    onAddCardClick: () -> Unit,
    onAddSchoolCashClick: () -> Unit,
    onFreedomPayCredentialsReceived: (FreedomPayCredentials?) -> Unit,
    onFreedomPayError: (FreedomPayError?) -> Unit,
) = PaymentInfoCard(
    state = uiState,
    onIsPaymentInfoExpandedChange = onPaymentInfoIsVisibleChange,
    onPaymentMethodSelected = onPaymentMethodSelected,
    onBillingZipcodeChange = onBillingZipcodeChange,
    onCardNumberChange = onCardNumberChange,
    onCardholderNameChange = onCardholderNameChange,
    onCvvChange = onCvvChange,
    onExpirationDateChange = onExpirationDateChange,
    onShouldSaveCardChange = onSaveCardChange,
    onAddCardClick = onAddCardClick,
    onChangePaymentMethodClick = onChangePaymentMethodClick,
    onAddSchoolCashClick = onAddSchoolCashClick,
    onNavaBucksNumberChange = onNavaBucksNumberChange,
    onNavaBucksPinChange = onNavaBucksPinChange,
    onAddNewCardClick = onAddNewCardClick,
    onFreedomPayCredentialsReceived = onFreedomPayCredentialsReceived,
    onFreedomPayError = onFreedomPayError,
)
