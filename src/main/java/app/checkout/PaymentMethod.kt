/*
 * Pairs a payment method id with its title.
 */
package app.checkout

data class PaymentMethod(
    val id: String,
    val title: String
)
