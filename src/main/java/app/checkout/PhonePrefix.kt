package app.checkout

data class PhonePrefix(
    val id: String,
    val code: String?,
    val mask: String?,
    val validators: List<String>,
    val selected: Boolean = false,
    val countryShortName: String?,
    val flagCode: String?
) {
    // Maps each letter of the country code to its regional indicator symbol
    fun getFlagEmoji(): String? {
        // A null flagCode gives null, and an empty one gives an empty string.
        if (flagCode == null) return null
        return flagCode
            .uppercase()
            .map { char ->
                val symbol = (127397 + char.code)
                String(Character.toChars(symbol))
            }
            .joinToString("")
    }
}
