package app.customer

/** The customer's loyalty balance as the order carries it (rewards in currency, as text). */
data class Loyalty(
    val rewards: String? = null,
)
