/*
 * Picks the checkout route by the cart's delivery type and navigates there with the order code as
 * the path argument, replacing the cart entry.
 */
package app.navigation

import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.checkout.CartItemModel
import app.checkout.DeliveryType

/**
 * Opens the checkout that fits the cart's fulfilment, keyed by its order code (the same routes
 * CheckoutRouteLambda opens for a deep link). Without an open cart, or for the sample menu,
 * nothing happens. The checkout takes the cart's place (its Edit Order opens the cart again), so the
 * cart of a placed order is not left under the order confirmation.
 */
fun NavController.navigateToCheckout(cart: CartItemModel) {
    val key = cart.cartOrderCode ?: return
    // The inclusive popUpTo removes cart_route and everything above it before pushing, so a stack
    // of menu then cart becomes menu then checkout.
    val options = navOptions { popUpTo("cart_route") { inclusive = true } }
    when (cart.menuType) {
        DeliveryType.STORE_DELIVERY -> navigate("delivery_checkout_route/$key", options)
        DeliveryType.STORE_PICKUP -> navigate("pickup_checkout_route/$key", options)
        DeliveryType.SHIPPING -> navigate("shipping_checkout_route/$key", options)
        DeliveryType.SAMPLE -> Unit
    }
}
