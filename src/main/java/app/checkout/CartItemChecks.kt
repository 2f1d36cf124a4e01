/*
 * Extension checks on the possibly null stored cart that decide what product cards may offer.
 */
package app.checkout

import app.util2.CartUtils

/** Whether products can show their location / be added: as on the home screen, once the cart's place is chosen. */
fun CartItemModel?.isInCart(): Boolean = CartUtils.hasLocation(this)

/**
 * Same rule as isInCart: true once the cart has a location, with a null cart handed to CartUtils
 * as is.
 */
fun CartItemModel?.isAvailable(): Boolean = CartUtils.hasLocation(this)

/** Loyalty points apply to store orders (pickup, delivery), not to shipping or the sample menu. */
fun CartItemModel?.supportsPoints(): Boolean =
    this?.menuType == DeliveryType.STORE_PICKUP || this?.menuType == DeliveryType.STORE_DELIVERY
