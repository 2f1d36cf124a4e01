/*
 * Binds item to callback, making a no-argument function that forwards it.
 */
package app.loyalty.profile

import app.model.DismissibleItem

class DismissCallback(val callback:(DismissibleItem)->Unit, val item: DismissibleItem):()->Unit {
    override fun invoke() {
        callback(item)
    }
}
