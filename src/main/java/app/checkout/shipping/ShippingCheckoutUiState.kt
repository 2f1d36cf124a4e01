/*
 * Holds one immutable snapshot of the shipping checkout screen: loading flags, delivery and gift
 * details, contact fields, loyalty and discount input, invoice lines and payment entry. Every
 * constructor field has a default, so a bare instance starts with the screen loading and nothing
 * filled in. The body's derived flags are computed once from these fields when the instance is
 * built. Several flags read earlier ones, so their declaration order must be kept.
 */
package app.checkout.shipping

import android.os.Message
import app.checkout.CheckoutTotal
import app.checkout.PaymentCredentialsDetails
import app.checkout.PaymentType
import payments.PaymentMethod
import app.error.ApiError
import app.error.GenericError
import app.user.LoyaltyType
import app.util2.BooleanUtils
import design.components.DropdownMenuItemState
import ui.checkout.components.InvoiceItemUiState

data class ShippingCheckoutUiState(
    val isScreenLoading: Boolean = true,
    val isLoading: Boolean = false,

    val isLoggedIn: Boolean = false,
    val orderCode: String = "",
    val address: String = "",
    val homeAddress: String = "",
    val shippingLocations: List<ShippingLocation> = emptyList(),
    val shippingMethods: List<ShippingMethod> = emptyList(),
    val isShippingMethodRequired: Boolean = true,
    val isShippingMethodExpanded: Boolean = false,
    val shippingMethodSubtitle: String = "",
    val shouldShowSaveCard: Boolean = false,
    val selectedShippingMethodId: String = "",
    val isGift: Boolean = false,
    val giftRecipientFirstName: String = "",
    val giftRecipientLastName: String = "",
    val giftRecipientPhone: String = "",
    val giftMessage: String = "",
    val giftRecipientPhoneError: GenericError? = null,

    val customerSubscriptions: List<CustomerSubscription> = emptyList(),
    val isContactDetailsExpanded: Boolean = false,
    val customerId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val email: String = "",
    val emailError: ApiError? = null,
    val phoneError: GenericError? = null,
    val phonePrefixes: List<DropdownMenuItemState> = emptyList(),
    val loyaltyRewards: String = "",
    val shouldUseCookieDough: Boolean = false,
    val loyaltyType: LoyaltyType? = null,
    val discountCode: String = "",
    val discountCodeError: String? = null,
    val shouldShowGiftCard: Boolean = true,
    val isOtpRequired: Boolean = false,
    val otp: String = "",
    val cartItemsCount: Int = 0,
    val invoiceProducts: List<ShoppingCartUnit> = emptyList(),
    val invoiceTotals: List<InvoiceItemUiState> = emptyList(),
    val invoiceDiscounts: List<InvoiceItemUiState> = emptyList(),
    val total: Double = 0.00,
    val points: Int? = null,
    val isPaymentInfoRequired: Boolean = true,
    val isPaymentInfoExpanded: Boolean = false,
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
    val navaBucksNumber: String = "",
    val navaBucksPin: String = "",
    val disclaimers: List<String> = emptyList(),
    val homeAddressPlaceHolder: String = "",
    val shouldShowFreedomPayCreditCard: Boolean = false,
    val shouldShowFreedomPayGooglePay: Boolean = false,
    val freedomPayCreditCardUrl: String = "",
    val freedomPayGooglePayResultMessage: Message? = null,
    val shouldShowWebView: Boolean = true,
    val shouldExecuteCustomEvent: Boolean = false,
    val shouldShowTaxesUnderTotal: Boolean = false,
    val totalTitles: HashMap<Any, Any> = HashMap(),
    val reason: String? = "",
    val errorMessage: String? = "",

    val totals: List<CheckoutTotal> = emptyList()
) {
    // Matches the label exactly and case-sensitively, taking the first match. It falls back to
    // 0.00 when totals is empty or has no such entry.
    val subTotal: Double =
        totals.firstOrNull { it.label == "Sub Total" }?.price ?: 0.00

    // When several prefixes are flagged, the first wins. It is null when none is selected, which
    // alone makes isContactDetailsInvalid true.
    val selectedPhonePrefix: DropdownMenuItemState? =
        phonePrefixes.firstOrNull { it.isSelected }

    // It is null when no method is selected or the list is empty. When several are flagged, the
    // first in list order is returned.
    val selectedPaymentMethod: PaymentMethod? =
        paymentMethods.firstOrNull { it.isSelected }

    // A null loyaltyType, or being logged out, gives false.
    val isEzDineLoyalty: Boolean =
        isLoggedIn && loyaltyType == LoyaltyType.EZDINE

    // Reads selectedPhonePrefix, which must stay declared above because property initializers run
    // top to bottom. For example, if every field is filled but phoneError is set, the result is
    // still true.
    val isContactDetailsInvalid: Boolean =
        firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || phone.isEmpty() ||
                emailError != null || phoneError != null || selectedPhonePrefix == null

    // Always false when isGift is false, whatever the recipient fields hold.
    val isGiftDetailsInvalid: Boolean =
        isGift && (giftRecipientFirstName.isEmpty() || giftRecipientLastName.isEmpty()
                || giftRecipientPhone.isEmpty() || giftRecipientPhoneError != null)

    // Compares each id string with the string form of the saved-card code.
    val containsSavedCard: Boolean =
        paymentMethods.any { it.id == PaymentType.SAVED_CARD.code.toString() }

    // Checks only that each field is non-empty, not its format.
    val isCardDetailsComplete: Boolean =
        cardholderName.isNotEmpty() && cardNumber.isNotEmpty()
                && expirationDate.isNotEmpty() && cvv.isNotEmpty() && billingZipcode.isNotEmpty()

    // When no method has the school cash code, isSelected is null, and that null is what gets
    // passed to toBoolean.
    val isSchoolCashSelected: Boolean = BooleanUtils.toBoolean(
        paymentMethods.firstOrNull {
            // Each id is parsed as an Int, so ids must be numeric. A non-numeric id checked before
            // a match throws NumberFormatException.
            it.id.toInt() == PaymentType.SCHOOL_CASH.code
        }?.isSelected
    )

    // Both the number and the PIN must be non-empty.
    val hasNavaBucksDetails: Boolean =
        navaBucksNumber.isNotEmpty() && navaBucksPin.isNotEmpty()

    // True only when none of the four payment panels applies. It reads isSchoolCashSelected, which
    // must stay declared above.
    val isPaymentSelectionHidden: Boolean =
        !shouldShowAddCard
                && !isSchoolCashSelected
                && !shouldShowSavedCards
                && !shouldShowFreedomPayCreditCard

    // True while any required part of the shipping checkout is still missing or invalid
    val isShippingInfoIncomplete: Boolean =
        address.isEmpty()
                || isShippingMethodRequired
                || isGiftDetailsInvalid
                || isContactDetailsInvalid
                || isPaymentInfoRequired
                || isOtpRequired

    // Text after the last ':' of the first discount title, or the whole title when it has none
    val firstDiscount: String? = invoiceDiscounts
        .map { if (it.title.contains(':')) it.title.substringAfterLast(':').trim() else it.title }
        .firstOrNull()
}
