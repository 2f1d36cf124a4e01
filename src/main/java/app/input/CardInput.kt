package app.input

/**
 * Card details sent inside PaymentCredential.data
 */
data class CardInput(
  val cardHolderName: String,
  val expirationDate: String,
  val postcode: String
)
