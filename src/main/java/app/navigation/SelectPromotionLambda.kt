/*
 * Handles a tapped loyalty redeemable. When the cart read from the state is valid, it logs a
 * select_promotion event and opens the product with the redeemable's id and points. Otherwise it
 * sends the user to the location picker.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import androidx.compose.runtime.State as H1_2
import app.checkout.CartStatus
import analytics.AppAnalytics
import app.ui.locationpicker.LocationPickerNavigation
import loyalty.LoyaltyRedeemable

class SelectPromotionLambda(
    private val analytics: AppAnalytics,
    private val navController: y_2,
    private val state: H1_2<*>
) : (LoyaltyRedeemable) -> Unit {

    fun selectPromotion(promotion: LoyaltyRedeemable) {
        // The cart is read at tap time, not when the lambda is constructed.
        val hasValidCart = CartStatus.isValid(currentCart(state))

        if (hasValidCart) {
            // The parameter provider is passed without being called, and the event is logged
            // before navigation starts.
            analytics.logEvent("select_promotion", PromotionSelectedEventMap(promotion))

            openProduct(
                navController = navController,
                product = promotion.product,
                loyaltyRedeemableId = promotion.id,
                loyaltyPoints = promotion.points
            )
        } else {
            // No analytics event is logged on this path.
            LocationPickerNavigation.navigateToLocationPicker(navController)
        }
    }

    override fun invoke(promotion: LoyaltyRedeemable) = selectPromotion(promotion)
}
