package app.navigation

import androidx.navigation.NavController
import app.product.Product
import app.util.openUrl

/** The product lambdas' name for navigateToProduct: opens the product screen that fits the product. */
fun NavController.selectProduct(product: Product) = navigateToProduct(this, product)

/** The product screens' link callback (nutritional info): opens the link in a Custom Tab. */
fun submitSearch(navController: NavController, url: String) = navController.context.openUrl(url)
