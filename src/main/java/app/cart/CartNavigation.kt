/*
 * Registers the cart screen in a Compose navigation graph under the "cart_route" route. It
 * forwards the modifier and every navigation callback unchanged to CartRoute, which renders the
 * screen, so navigating to this route must use that exact string.
 */
package app.cart

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import app.order2.CartLine
import app.product.Product

fun NavGraphBuilder.addCartScreen(
    modifier: Modifier = Modifier,
    goBack: () -> Unit,
    onContinueClick: () -> Unit,
    onProductClick: (Product) -> Unit,
    onOrderProductClick: (CartLine) -> Unit,
    goToLocationPicker: () -> Unit,
) = composable("cart_route") {
    CartRoute(
        modifier = modifier,
        goBack = goBack,
        onContinueClick = onContinueClick,
        onProductClick = onProductClick,
        onOrderProductClick = onOrderProductClick,
        goToLocationPicker = goToLocationPicker,
    )
}
