/*
 * Models a payment method as checkout shows it, and builds one from a store payment method. name
 * and type are aliases of title and id, and hasRemoteIcon tells whether a remote icon path is set.
 */
package payments

import android.os.Message

/**
 * A payment method as the checkouts list it (payment method cards, the checkout view models). id is
 * the PaymentType code as a string ("1" cash, "2" credit card, ...); saved cards all share the
 * saved-card code. embeddedLink is the FreedomPay page of web payment methods, resultMessage the
 * WebView window message of a Google Pay popup.
 */
data class PaymentMethod(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val isSelected: Boolean = false,
    val iconRes: Int? = null,
    val iconPath: String? = null,
    val isEmbeddedHtml: Boolean? = null,
    val embeddedLink: String? = null,
    val resultMessage: Message? = null,
    val lastDigits: String? = null,
    val transactionId: String? = null,
    val paymentMethodId: String? = null,
    val paymentProcessorId: String? = null,
) {
    val name: String? get() = title
    val type: String get() = id
    /**
     * Null and an empty path both count as having no remote icon; for example, iconPath "" gives
     * false.
     */
    val hasRemoteIcon: Boolean get() = !iconPath.isNullOrEmpty()
}

/** The checkout's entry for a store payment method (its type id, title and FreedomPay page). */
fun StorePaymentMethod.toPaymentMethod(): PaymentMethod = PaymentMethod(
    id = (paymentMethodId ?: paymentMethod?.id?.toIntOrNull())?.toString() ?: id,
    title = paymentMethod?.title,
    iconPath = iconUrl,
    isEmbeddedHtml = isEmbeddedHtml,
    embeddedLink = embeddedLink,
    paymentMethodId = paymentMethodId?.toString(),
)
