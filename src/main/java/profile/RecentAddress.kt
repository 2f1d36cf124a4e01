/*
 * Pairs an address with a store, as a data class with value equality.
 */
package profile

import app.checkout.AddressDetails
import store.model.Store

data class RecentAddress(
    val address: AddressDetails,
    val store: Store,
)
