package app.checkout

/** The card holder details sent with a card payment (CardInput). */
data class ContactModel(
    val cardHolderName: String,
    val expirationDate: String,
    val postcode: String,
)
