package app.util

import app.customer.SavedCard
import app.checkout.PaymentType
import payments.PaymentMethod
import payments.StorePaymentMethod
import payments.toPaymentMethod
import app.theme.PaymentColors

fun buildPaymentMethods(
    savedCards: List<SavedCard>,
    storePaymentMethods: List<StorePaymentMethod>,
): List<PaymentMethod> = buildList {
    // Saved cards come first in the list, ahead of cash and store methods.
    savedCards.forEach { card ->
        add(card.cardToPaymentMethod())
    }
    // Only the first store method whose id matches the cash code is added.
    storePaymentMethods.firstOrNull { storeMethod ->
        storeMethod.paymentMethod?.id?.toInt() == PaymentType.CASH.code
    }?.toPaymentMethod()?.let { cashPayment ->
        cashPayment.copy(
            subtitle = cashPayment.subtitle,
        ).let(::add)
    }
    storePaymentMethods.forEach { item ->
        val type = item.paymentMethodId
        when (type) {
            PaymentType.CREDIT_CARD.code -> {
                // This branch skips the store entry if it has no payment method, since the result
                // may be null.
                item.withStoreDetails()?.let(::add)
            }

            PaymentType.SCHOOL_CASH.code -> {
                add(item.withStoreDetails()!!)
            }

            // Web card and Google Pay entries are added as the store lists them.
            PaymentType.CREDIT_CARD_WEB.code -> {
                add(item.withStoreDetails()!!)
            }

            PaymentType.GOOGLE_PAY_WEB.code -> {
                add(item.withStoreDetails()!!)
            }
        }
    }
}

/**
 * Every saved card shares the same id, the saved-card type code, so ids do not identify cards.
 */
fun SavedCard.cardToPaymentMethod() = PaymentMethod(
    id = PaymentType.SAVED_CARD.code.toString(),
    title = "Credit / Debit Card",
    subtitle = "Ending $last4",
    lastDigits = last4,
    transactionId = id,
    paymentMethodId = paymentMethodId,
    paymentProcessorId = paymentProcessorId,
)

fun StorePaymentMethod.withStoreDetails(): PaymentMethod? {
    return paymentMethod?.let { toPaymentMethod() }
}

/** The object form the delivery checkout calls buildPaymentMethods through. */
object PaymentMethods {
    fun buildPaymentMethods(savedCards: List<SavedCard>, storePaymentMethods: List<StorePaymentMethod>): List<PaymentMethod> =
        app.util.buildPaymentMethods(savedCards, storePaymentMethods)
}
