/*
 * Turns a chosen delivery type into a checkout route for the captured id and navigates there. It
 * does nothing when no type is given or the intent has no data.
 */
package app.navigation

import android.content.Intent
import androidx.navigation.NavController
import app.checkout.DeliveryType

class CheckoutRouteLambda(
    private val intent: Intent,
    private val navController: NavController,
    private val id: String
) : (DeliveryType?) -> Unit {

    fun routeFor(type: DeliveryType?) {
        type ?: return
        // Navigation only goes ahead when the intent carries a data URI.
        intent.data ?: return

        // For example, id "42" with STORE_PICKUP navigates to "pickup_checkout_route/42". Any
        // other type is ignored.
        when (type) {
            DeliveryType.STORE_DELIVERY -> navController.navigate("delivery_checkout_route/$id")
            DeliveryType.STORE_PICKUP -> navController.navigate("pickup_checkout_route/$id")
            DeliveryType.SHIPPING -> navController.navigate("shipping_checkout_route/$id")
            else -> Unit
        }
    }

    override fun invoke(type: DeliveryType?) = routeFor(type)
}
