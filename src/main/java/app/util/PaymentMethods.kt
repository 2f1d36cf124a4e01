package app.util

import app.cards.SavedCard
import app.checkout.PaymentType
import app.payment.PaymentMethod
import app.payment.StorePaymentMethod
import app.theme.PaymentColors

fun buildPaymentMethods(
    savedCards: List<SavedCard>,
    storePaymentMethods: List<StorePaymentMethod>,
): List<PaymentMethod> = buildList {
    // Saved cards come first in the list, ahead of cash and store methods.
    savedCards.forEach { card ->
        add(card.cardToPaymentMethod())
    }
    // Only the first store method whose id matches the cash code is added, recoloured primary.
    storePaymentMethods.firstOrNull { storeMethod ->
        storeMethod.paymentMethod?.id?.toInt() == PaymentType.CASH.code
    }?.paymentMethod?.let { cashPayment ->
        cashPayment.copy(
            subtitle = cashPayment.subtitle,
            color = PaymentColors.primary,
        ).let(::add)
    }
    storePaymentMethods.forEach { item ->
        val type = item.paymentType
        when (type) {
            PaymentType.CREDIT_CARD.code -> {
                // These branches throw if the store entry has no payment method, since the result
                // is forced non-null.
                add(item.withStoreDetails()!!.copy(color = PaymentColors.secondary))
            }

            PaymentType.SCHOOL_CASH.code -> {
                add(item.withStoreDetails()!!.copy(color = PaymentColors.primary))
            }

            // Web card and Google Pay entries keep their own colour.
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
    subtitle = "Ending $lastFour",
    color = PaymentColors.primary,
    imageUrl = imageUrl,
    expiryMonth = expiryMonth,
    expiryYear = expiryYear,
)

fun StorePaymentMethod.withStoreDetails(): PaymentMethod? {
    return paymentMethod?.copy(
        storeAddress = storeAddress,
        storeId = storeId,
        storeName = storeName,
    )
}
