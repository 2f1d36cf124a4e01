/*
 * Holds the whole pickup checkout screen state as one immutable value, with defaults for a freshly
 * opened screen, such as loading shown and payment info required. The body values are derived once
 * from the constructor fields whenever an instance is built. Because of that, an update made
 * through copy() recomputes them all and they never go stale.
 */
package app.checkout.pickup

import android.os.Message
import app.checkout.CheckoutTotal
import app.checkout.PaymentCredentialsDetails
import app.checkout.PaymentType
import app.error.ApiError
import app.error.GenericError
import payments.PaymentMethod
import app.user.LoyaltyType
import app.util2.BooleanUtils
import design.components.DropdownMenuItemState
import java.util.Date
import ui.checkout.components.InvoiceItemUiState

/**
 * Generated equals, hashCode and copy cover only the constructor parameters; the derived body
 * values follow from them.
 */
data class PickupCheckoutUiState(
    // General Config
    val isScreenLoading: Boolean = true,
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean = false,
    val orderCode: String = "",
    val address: String = "",
    val customerSubscriptions: List<AppSubscriptions?> = emptyList(),

    // Contact Info
    val isContactDetailsExpanded: Boolean = false, // UI Expanded/Collapsed State
    val customerId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val email: String = "",
    val emailError: ApiError? = null,
    val phoneError: GenericError? = null,
    val phonePrefixes: List<DropdownMenuItemState> = emptyList(),

    // Ezdine/Rewards Config
    val loyaltyRewards: String = "",
    val shouldUseCookieDough: Boolean = false,
    val loyaltyType: LoyaltyType? = null,

    // Delivery Info
    val deliveryNotes: String = "",
    val shouldIncludeSpoon: Boolean = false,

    // Discount Code Config
    val discountCode: String = "",
    val discountCodeError: String? = null,
    val shouldShowGiftCard: Boolean = true,

    // Pickup Info
    val isPickupTimeRequired: Boolean = false,
    val isPickupTimeExpanded: Boolean = false, // UI Expanded/Collapsed State
    val pickupTimeSubtitle: Any? = null,
    val pickupDays: List<ToggleChipUiState> = emptyList(),
    val pickupHours: List<ToggleChipUiState> = emptyList(),
    val pickupTime: Date? = null,
    val isOtpRequired: Boolean = false,
    val otp: String = "",

    // Invoice Info
    val cartItemsCount: Int = 0,
    val invoiceProducts: List<InvoiceItemUiState> = emptyList(),
    val invoiceTotals: List<InvoiceItemUiState> = emptyList(),
    val invoiceDiscounts: List<InvoiceItemUiState> = emptyList(),
    val total: Double = 0.0,
    val points: Int? = null,

    // Payment Info
    val isPaymentInfoRequired: Boolean = true,
    val isPaymentInfoExpanded: Boolean = false, // UI Expanded/Collapsed State
    val paymentInfoSubtitle: Any? = null,
    val paymentMethods: List<PaymentMethod> = emptyList(),
    val paymentCredentialsDetails: PaymentCredentialsDetails? = null,
    val shouldShowAddCard: Boolean = false,
    val shouldShowSavedCards: Boolean = false,
    val cardholderName: String = "",
    val cardNumber: String = "",
    val expirationDate: String = "",
    val cvv: String = "",
    val billingZipcode: String = "",
    val shouldSaveCard: Boolean = false,
    val shouldShowSaveCard: Boolean = false,
    val navaBucksNumber: String = "",
    val navaBucksPin: String = "",
    val disclaimers: List<PaymentDisclaimer> = emptyList(),

    // FreedomPay Config
    val shouldShowFreedomPayCreditCard: Boolean = false,
    val shouldShowFreedomPayGooglePay: Boolean = false,
    val freedomPayCreditCardUrl: String = "",
    val freedomPayGooglePayResultMessage: Message? = null,

    // Totals Config
    val shouldShowWebView: Boolean = true,
    val shouldExecuteCustomEvent: Boolean = false,
    val shouldShowTaxesUnderTotal: Boolean = false,
    val totalTitles: HashMap<Any, Any> = HashMap<Any, Any>(),
    val reason: String? = "",
    val errorMessage: String? = "",
    val totals: List<CheckoutTotal> = emptyList()
) {
    // Needs an exact, case-sensitive "Sub Total" label, so a total labelled "Subtotal", or an
    // empty list, gives 0.0.
    val subTotal = totals.firstOrNull { it.label == "Sub Total" }?.amount ?: 0.0
    // Returns the first prefix marked selected, or null when none is, which marks contact info as
    // missing.
    val selectedPhonePrefix = phonePrefixes.find { it.isSelected }
    // If several methods are flagged selected, the first in list order wins; null when none is.
    val selectedPaymentMethod = paymentMethods.find { it.isSelected }
    // A null loyalty type or a logged-out user always gives false.
    val shouldUseEzdine = isLoggedIn && loyaltyType == LoyaltyType.EZDINE
    // Only emptiness is checked, so a value of spaces counts as filled; any email or phone error
    // also blocks, even when the fields have text.
    val isContactInfoMissing = firstName.isEmpty() ||
            lastName.isEmpty() ||
            email.isEmpty() ||
            phone.isEmpty() ||
            emailError != null ||
            phoneError != null ||
            selectedPhonePrefix == null

    // Method types are compared as text against the payment type code converted to a string.
    val hasSavedCards = paymentMethods.any { it.type == PaymentType.SAVED_CARD.code.toString() }
    // Requires all five card fields non-empty, without checking their format.
    val isCardInfoComplete = cardholderName.isNotEmpty() &&
            cardNumber.isNotEmpty() &&
            expirationDate.isNotEmpty() &&
            cvv.isNotEmpty() &&
            billingZipcode.isNotEmpty()
    // Takes the selected flag of the first method whose type parses to the school cash code, or
    // null when there is none; a non-numeric type string makes toInt() throw while the state is
    // built.
    val isSchoolCashEnabled = BooleanUtils.isTrue(paymentMethods.find { it.type.toInt() == PaymentType.SCHOOL_CASH.code }?.isSelected)
    // Both the number and the PIN must be entered.
    val isNavaBucksComplete = navaBucksNumber.isNotEmpty() && navaBucksPin.isNotEmpty()
    // True only when no add-card form, saved-card list, FreedomPay card form or selected school
    // cash asks for payment input.
    val canSkipPayment = !shouldShowAddCard && !isSchoolCashEnabled && !shouldShowSavedCards && !shouldShowFreedomPayCreditCard
    // True while any step still blocks ordering: a required pickup time, missing contact info,
    // required payment info or a pending OTP. False means checkout can proceed.
    val isPickupIncomplete = isPickupTimeRequired || isContactInfoMissing || isPaymentInfoRequired || isOtpRequired
    // Uses only the first discount and gives null when there are no discounts.
    val invoiceDiscountSummary = invoiceDiscounts
        .map { discount ->
            val raw = discount.title
            // Keeps the text after the first colon, so "Promo: SAVE10" becomes "SAVE10" and "A: B:
            // C" becomes "B: C"; titles without a colon pass through unchanged.
            if (raw.contains(':')) raw.substringAfter(':').trim() else raw
        }
        .firstOrNull()
}
