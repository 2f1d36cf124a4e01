/*
 * Invoking hands state.referralCode, read at call time, to the share callback.
 */
package app.loyalty.profile

class ShareCallback(val callback:(String)->Unit, val state:ProfileUiState):()->Unit {
    override fun invoke() {
        callback(state.referralCode)
    }
}
