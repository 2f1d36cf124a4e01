package app.customer

import app.store.Store

/** A saved payment card of the customer (CardsQuery): its id, last four digits and the store it belongs to. */
data class CustomerCard(
    val id: String,
    val last4: String,
    val store: Store? = null,
)
