/*
 * Converts a stored cart product into a CartLine for display.
 */
package app.ui.mapper

import app.order2.CartLine
import app.order2.OptionAvailability
import cart.CartProductWithProductOption

/**
 * Options are mapped in stored order through toDisplayItem.
 */
fun CartProductWithProductOption.toDisplayGroup() = CartLine(
    id = this.cartProductEntity.id,
    quantity = this.cartProductEntity.quantity,
    productOptions = this.productProductOptionEntities.map { it.toDisplayItem() }
)
