/*
 * Forwards a picked product to selectProduct on the held controller, keeping the current
 * back-stack entry.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.product.Product

internal class ApplyItemSelectionAction(private val navController: NavHostController) : (Product) -> Unit {
    override fun invoke(product: Product) {
        navController.selectProduct(product)
    }
}
