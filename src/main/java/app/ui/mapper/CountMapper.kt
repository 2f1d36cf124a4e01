package app.ui.mapper

import app.order2.CartLine
import app.order2.OptionAvailability
import cart.CartProductWithProductOption

/**
 * Items keep the order of the option entities, one display item for each.
 */
fun CartProductWithProductOption.toDisplayGroup() = CartLine(
    drawableResId = this.cartProductEntity.cartOrderCode,
    orderTime = this.cartProductEntity.cartTotalItems,
    items = this.productProductOptionEntities.map { it.toDisplayItem() }
)
