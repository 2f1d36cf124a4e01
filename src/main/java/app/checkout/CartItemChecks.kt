package app.checkout

import app.util2.CartUtils

/** Whether products can show their location / be added: as on the home screen, once the cart's place is chosen. */
fun CartItemModel?.isInCart(): Boolean = CartUtils.hasLocation(this)

fun CartItemModel?.isAvailable(): Boolean = CartUtils.hasLocation(this)
