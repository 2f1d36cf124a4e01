package payments

/**
 * The payment method the checkouts list and select: [PaymentMethodItem] under the name the checkout
 * view models and components import, with the member names they read.
 */
typealias PaymentMethod = PaymentMethodItem

val PaymentMethodItem.isSelected: Boolean get() = selected

/** Saved cards carry "Ending 1234" as their subtitle. */
val PaymentMethodItem.lastDigits: String get() = subtitle.orEmpty()

val PaymentMethodItem.processorId: String? get() = paymentProcessorId

val PaymentMethodItem.token: String? get() = transactionId

val PaymentMethodItem.subtype: String? get() = paymentProcessorId

val PaymentMethodItem.creditCardUrl: String? get() = embeddedLink

val PaymentMethodItem.googlePayUrl: String? get() = embeddedLink

fun PaymentMethodItem.copy(isSelected: Boolean): PaymentMethodItem = copy(selected = isSelected)
