/*
 * Null-safe check on a saved cart that defers to the cart's hasDeliveryLocation extension.
 */
package app.util2

import app.checkout.CartItemModel
import app.checkout.hasDeliveryLocation

object CartUtils {
    /** False for no cart; otherwise whether its fulfilment place is chosen. */
    fun hasLocation(cart: CartItemModel?): Boolean = cart?.hasDeliveryLocation() == true
}
