/*
 * Pops the current screen before calling selectProduct, so pressing back from the product screen
 * skips it.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.product.Product

internal class ApplyPromoSelectionAction(private val navController: NavHostController) : (Product) -> Unit {
    override fun invoke(product: Product) {
        navController.popBackStack()
        navController.selectProduct(product)
    }
}
