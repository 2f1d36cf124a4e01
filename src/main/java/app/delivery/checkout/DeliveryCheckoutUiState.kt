/*
 * Holds the whole delivery checkout screen state as one immutable value: loading flags, order and
 * address text, gift and contact fields, loyalty, delivery time choices, tip and totals, invoice
 * rows, payment entry and web payment flags. A change is made by building a new instance, usually
 * with copy, and every derived property in the class body is then recomputed from the new
 * constructor values. The validation flags feed into isCheckoutIncomplete, and the other derived
 * values pick the selected prefix, payment method, subtotal and discount code out of the lists.
 */
package app.delivery.checkout

import android.os.Message
import androidx.compose.ui.Modifier
import app.checkout.CartItemModel
import app.checkout.CheckoutTotal
import app.checkout.DeliveryType
import app.checkout.PaymentCredentialsDetails
import app.checkout.PaymentType
import app.error.ApiError
import app.error.GenericError
import payments.PaymentMethod
import app.user.LoyaltyType
import app.util2.isTrue
import app.checkout.CustomerSubscription
import design.components.DropdownMenuItemState
import ui.checkout.components.InvoiceItemUiState
import java.util.Date

/**
 * The defaults make a fresh instance read as blocked: isPaymentInfoError starts true and the
 * contact fields start empty, so isCheckoutIncomplete is true until both are filled in. Properties
 * declared in the body are left out of equals, hashCode, toString and componentN, so two states
 * that differ only in a derived value cannot occur.
 */
data class DeliveryCheckoutUiState(
    val isScreenLoading: Boolean = true,
    val isLoading: Boolean = false,
    val isLoggedIn: Boolean = false,

    // Order info
    val orderCode: String = "",
    val user: CartItemModel? = null,

    // Address & Delivery
    val deliveryAddress: String = "",
    val deliveryEstimate: String = "",
    val homeAddress: String = "",

    // Gift
    val isGift: Boolean = false,
    val giftRecipientFirstName: String = "",
    val giftRecipientLastName: String = "",
    val giftRecipientPhone: String = "",
    val shouldTextGiftUpdates: Boolean = true,
    val giftMessage: String = "",
    val giftRecipientPhoneError: GenericError? = null,

    // Customer membership info
    val customerSubscriptions: List<CustomerSubscription> = emptyList(),

    // Contact info
    val isContactDetailsExpanded: Boolean = false,
    val customerId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val email: String = "",
    val emailError: ApiError? = null,
    val phoneError: GenericError? = null,
    val shouldTextOrderUpdates: Boolean = true,
    val phonePrefixes: List<DropdownMenuItemState> = emptyList(),

    // Loyalty rewards
    val cookieDough: String = "",
    val shouldUseCookieDough: Boolean = false,
    val loyaltyType: LoyaltyType? = null,

    // Delivery options
    val deliveryNotes: String = "",
    val shouldIncludeSpoon: Boolean = false,
    val discountCode: String = "",
    val discountCodeError: String? = null,
    val isGiftCardEnabled: Boolean = true,
    val isDeliveryTimeError: Boolean = false,
    val isDeliveryTimeExpanded: Boolean = false,
    val deliveryTimeSubtitle: Any? = null,
    val deliveryDays: List<DropdownMenuItemState> = emptyList(),
    val deliveryHours: List<DropdownMenuItemState> = emptyList(),
    val deliveryTime: Date? = null,

    // OTP
    val isOtpRequired: Boolean = false,
    val otp: String = "",

    // Totals
    val totals: List<CheckoutTotal> = emptyList(),
    val points: Int? = null,
    val cartItemsCount: Int = 0,

    // Invoice
    val invoiceProducts: List<InvoiceItemUiState> = emptyList(),
    val invoiceTotals: List<InvoiceItemUiState> = emptyList(),
    val invoiceDiscounts: List<InvoiceItemUiState> = emptyList(),

    // Totals & Tip
    val total: Double = 0.0,
    val selectedTipIndex: Int = 0,
    val tip: Double? = null,
    val customTip: String = "",
    val discountType: DiscountType? = null,
    val tipsList: List<Int> = emptyList(),
    val defaultTip: Int = 0,
    val priceWithTax: Double = 0.0,

    // Payment info
    val isPaymentInfoError: Boolean = true,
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

    // WebViews
    val freedomPayWebViewModifier: Modifier = Modifier,

    // System messages
    val disclaimers: List<Any> = emptyList(),
    val deliveryAddressApartment: String = "",
    val shouldShowFreedomPayCreditCard: Boolean = false,
    val shouldShowFreedomPayGooglePay: Boolean = false,
    val freedomPayCreditCardUrl: String = "",
    val freedomPayGooglePayResultMessage: Message? = null,
    val shouldShowSaveCard: Boolean = false,
    val shouldShowWebView: Boolean = true,
    val shouldExecuteCustomEvent: Boolean = false,
    val showTaxesAfterTotal: Boolean = false,
    val orderTotalsTitles: HashMap<String, String> = HashMap(),

    // Suggested products
    val suggestedProducts: List<Any> = emptyList(),

    // Menu type
    val menuType: DeliveryType? = null,

    val reason: String? = "",
    val errorMessage: String? = "",
    val currencySymbol: String = "$",
    val defaultSubscriptionDescription: String = "",

    // Set by the view model as it loads the order, the store hours and the payment answers
    val hasNavaBucks: Boolean = false,
    val isStoreHoursLoading: Boolean = true,
    val storeAddress: String = "",
    val appliedDiscountCode: String? = null,
    val freedomPayGooglePayUrl: String? = null,
    val isSoftDecline: Boolean = false,
    val softDeclineCode: String? = null,
    val softDeclineMessage: String? = null,
) {
    // Computed properties, evaluated once at construction
    val subTotal: Double = totals.firstOrNull { it.label == "Sub Total" }?.amount ?: 0.0
    // A null menuType counts as not shipping, so with a null type and a non-empty list the
    // suggestions are shown.
    val showSuggestedProducts: Boolean = menuType != DeliveryType.SHIPPING && suggestedProducts.isNotEmpty()
    // If several prefixes are flagged selected, the first wins. If none is, this is null, which
    // alone makes isContactInfoIncomplete true.
    val selectedPhonePrefix: DropdownMenuItemState? =
        phonePrefixes.firstOrNull { it.isSelected }
    // Same rule as the prefix: the first method with isSelected set, or null when none is.
    val selectedPaymentMethod: PaymentMethod? =
        paymentMethods.firstOrNull { it.isSelected }

    // Loyalty computed properties
    val isEzdineRewardsEnabled: Boolean = isLoggedIn && loyaltyType == LoyaltyType.EZDINE

    // Validation computed properties
    val isContactInfoIncomplete: Boolean =
        firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || phone.isEmpty() ||
            emailError != null || phoneError != null || selectedPhonePrefix == null

    // When isGift is false, this is false whatever the recipient fields hold. When it is true, any
    // one empty name or phone, or a phone error, makes it true.
    val isGiftInfoIncomplete: Boolean =
        isGift && (
            giftRecipientFirstName.isEmpty() || giftRecipientLastName.isEmpty() ||
            giftRecipientPhone.isEmpty() || giftRecipientPhoneError != null
        )

    // Compares the method's type string with the decimal text of the saved-card code, so a type
    // padded with spaces or leading zeros does not match.
    val hasSavedCard: Boolean =
        paymentMethods.any { it.type == PaymentType.SAVED_CARD.code.toString() }

    // Checks only that each field is non-empty, with no format check, so a single space passes for
    // any field.
    val isCardInfoComplete: Boolean =
        cardholderName.isNotEmpty() && cardNumber.isNotEmpty() &&
            expirationDate.isNotEmpty() && cvv.isNotEmpty() && billingZipcode.isNotEmpty()

    // Only the first method whose type parses to the school cash code is looked at. A later
    // matching entry that is selected does not set this.
    val hasSchoolCash: Boolean =
        paymentMethods
            .firstOrNull { it.type.toInt() == PaymentType.SCHOOL_CASH.code }
            ?.isSelected.isTrue()

    // Needs both the number and the PIN to be non-empty. Neither one is checked for format.
    val hasNavaBucksDetails: Boolean =
        navaBucksNumber.isNotEmpty() && navaBucksPin.isNotEmpty()

    // True only when all four sources of a visible payment form are off. Any one of add card,
    // selected school cash, saved cards or the web card form keeps the form shown.
    val isPaymentFormHidden: Boolean =
        !shouldShowAddCard && !hasSchoolCash && !shouldShowSavedCards && !shouldShowFreedomPayCreditCard

    // True means checkout is blocked: any pending requirement (delivery time, contact, gift,
    // payment, OTP) sets it.
    val isCheckoutIncomplete: Boolean =
        isDeliveryTimeError || isContactInfoIncomplete || isGiftInfoIncomplete || isPaymentInfoError || isOtpRequired

    /** First invoice discount title, with any text up to the first ':' removed and trimmed */
    val firstInvoiceDiscountCode: String? =
        invoiceDiscounts
            .map { discount ->
                val title = discount.title
                // The split is at the first colon only, so "Promo: A:B" gives "A:B". A title
                // without a colon is returned as it is, untrimmed, so " SAVE10 " keeps its spaces.
                // An empty discount list gives null.
                if (title.contains(':')) title.substringAfter(':').trim() else title
            }
            .firstOrNull()
}
