package app.navigation

import androidx.navigation.NavHostController
import app.order2.CartLine
import app.product.Product

internal class ApplyOrderSelectionAction(private val navController: NavHostController) : (CartLine) -> Unit {
    override fun invoke(item: CartLine) {
        // Throws NullPointerException when the cart line has no product; sku is passed unchanged.
        navController.selectProduct(
            product = item.product!!,
            quantity = item.quantity,
            sku = item.externalId
        )
    }
}

/** Opens the product screen for a cart line's product; the product screen starts from its own defaults. */
internal fun NavHostController.selectProduct(product: Product, quantity: Int?, sku: String?) = selectProduct(product)
