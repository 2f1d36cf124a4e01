/*
 * Hands a chosen product to the controller's selectProduct helper without popping the current
 * screen first.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.product.Product

internal class ApplyCouponSelectionAction(private val navController: NavHostController) : (Product) -> Unit {
    override fun invoke(product: Product) {
        navController.selectProduct(product)
    }
}
