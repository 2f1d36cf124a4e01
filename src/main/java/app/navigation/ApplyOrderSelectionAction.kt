package app.navigation

import androidx.navigation.NavHostController
import app.order2.CartLine

internal class ApplyOrderSelectionAction(private val navController: NavHostController) : (CartLine) -> Unit {
    override fun invoke(item: CartLine) {
        // Throws NullPointerException when the cart line has no product; sku is passed unchanged.
        navController.selectProduct(
            product = item.product!!,
            // The quantity arrives as text; a non-numeric value is passed on as null.
            quantity = item.quantity.toIntOrNull(),
            sku = item.sku
        )
    }
}
