/*
 * Passes state.referralCode, read at call time, to callback when invoked.
 */
package app.loyalty.profile

class CopyCodeCallback(val callback:(String)->Unit, val state:ProfileUiState):()->Unit {
    override fun invoke() {
        callback(state.referralCode)
    }
}
