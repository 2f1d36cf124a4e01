/*
 * Normalises typed card expiry dates and card numbers by keeping only their digits.
 */
package card

/** "1225" or "12/25" -> "12/25": the expiry as MM/YY. */
fun formatExpirationDate(expirationDate: String): String {
    val digits = expirationDate.filter { it.isDigit() }
    // With fewer than four digits the input comes back unchanged; any digits after the fourth are
    // dropped.
    return if (digits.length >= 4) digits.take(2) + "/" + digits.substring(2, 4) else expirationDate
}

/** Drops spaces and dashes from a typed card number. */
fun sanitizeCardNumber(cardNumber: String): String = cardNumber.filter { it.isDigit() }
