/*
 * Converts a stored cart option into an OptionAvailability.
 */
package app.ui.mapper

import app.order2.OptionAvailability
import app.product.ProductOption
import cart.CartProductProductOptionEntity

/**
 * optionId is always -1 here; only the stored option and group ids are set on ProductOption.
 */
fun CartProductProductOptionEntity.toDisplayItem() = OptionAvailability(
    optionId = -1,
    quantity = this.quantity,
    productOption = ProductOption(id = productOptionId, groupOptionId = groupId)
)
