/*
 * Two ways to turn an AddressDetails into one comma-separated line.
 */
package app.checkout

import app.util2.isTrue

fun AddressDetails.joinAddressParts(): String {
	// Keeps country and drops only null or empty parts, so a whitespace-only city still appears.
	return listOf(address1, city, state, postcode, country).filter { !it.isNullOrEmpty() }
		.joinToString(", ")
}

fun AddressDetails.formatAddress(): String {
	val formattedAddress = StringBuilder()

	// Unlike joinAddressParts, skips blank fields and leaves out country.
	if (address1?.isNotBlank().isTrue()) {
		formattedAddress.append(address1)
	}

	if (city?.isNotBlank().isTrue()) {
		formattedAddress.append(", ").append(city)
	}

	if (state?.isNotBlank().isTrue()) {
		formattedAddress.append(", ").append(state)
	}

	if (postcode?.isNotBlank().isTrue()) {
		formattedAddress.append(", ").append(postcode)
	}

	return formattedAddress.toString()
}
