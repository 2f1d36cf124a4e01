package app.loyalty.profile

import app.checkout.CustomerSubscription

// The checked state is ignored; the subscription itself is handed to the callback.
class ToggleCallback(
    private val callback: (CustomerSubscription) -> Unit,
    private val subscription: CustomerSubscription
):(Boolean)->Unit {
    fun onChange(checked: Boolean) {
        callback(subscription)
    }
    /**
     * The Boolean parameter never reaches the callback. A toggle in either direction passes the
     * same subscription.
     */
    override fun invoke(p1: Boolean) {
        onChange(p1)
    }
}
