package app.navigation

import androidx.navigation.NavController
import app.checkout.CartItemModel
import app.checkout.DeliveryType

/**
 * Opens the checkout that fits the cart's fulfilment, keyed by its order code (the same routes
 * CheckoutRouteLambda opens for a deep link). Without an open cart, or for the sample menu,
 * nothing happens.
 */
fun NavController.navigateToCheckout(cart: CartItemModel) {
    val key = cart.cartOrderCode ?: return
    when (cart.menuType) {
        DeliveryType.STORE_DELIVERY -> navigate("delivery_checkout_route/$key")
        DeliveryType.STORE_PICKUP -> navigate("pickup_checkout_route/$key")
        DeliveryType.SHIPPING -> navigate("shipping_checkout_route/$key")
        DeliveryType.SAMPLE -> Unit
    }
}
