/*
 * Answers whether the stored cart can be ordered, handing the location test to CartUtils.
 */
package app.checkout

import app.util2.CartUtils

/** What the cart allows: a cart is valid for ordering once it has a store or a delivery address. */
object CartStatus {
    fun isValid(cart: CartItemModel?): Boolean = CartUtils.hasLocation(cart)
}
