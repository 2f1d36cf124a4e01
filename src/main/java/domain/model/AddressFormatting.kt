package domain.model

import app.checkout.AddressDetails
import app.checkout.formatAddress as formatAddressDetails

/** The address on one line (AddressDetails.formatAddress). */
fun formatAddress(address: AddressDetails): String = address.formatAddressDetails()
