/*
 * A selectable country with its URLs, currency symbol, and locale and phone-prefix ids.
 */
package app.checkout

data class Country(
	val id: String?,
	val name: String,
	val shortName: String,
	val url: String,
	val apiUrl: String?,
	val currencySymbol: String?,
	val localeId: Int?,
	val phonePrefixId: Int?,
	val selected: Boolean = false,
)
