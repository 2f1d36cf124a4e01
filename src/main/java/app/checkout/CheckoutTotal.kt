package app.checkout

/** One line of an order's totals (subtotal, tax, delivery, total...). */
data class CheckoutTotal(
    val title: String,
    val value: Double,
)
