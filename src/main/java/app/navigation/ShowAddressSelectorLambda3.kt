/*
 * Product callback that calls openProduct with the captured controller and the product, passing no
 * loyalty arguments.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.product.Product

class ShowAddressSelectorLambda3(
    private val navController: y_2
) : (Product) -> Unit {

    fun onSelected(product: Product) {
        openProduct(navController, product)
    }

    override fun invoke(product: Product) = onSelected(product)
}
