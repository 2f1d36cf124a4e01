package validation

/** A phone field accepts digits only (the mask adds the punctuation), at most 15 of them. */
fun isValidPhoneInput(input: String): Boolean = input.length <= 15 && input.all { it.isDigit() }
