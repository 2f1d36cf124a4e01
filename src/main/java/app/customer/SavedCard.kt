package app.customer

/** A card the customer saved with the payment processor. */
data class SavedCard(
    val id: String,
    val last4: String? = null,
    val exp: String? = null,
    val cardType: String? = null,
    val isFavorite: Boolean = false,
    val paymentMethodId: String? = null,
    val paymentProcessorId: String? = null,
)
