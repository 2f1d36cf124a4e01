/*
 * Deal counterpart of the redeemable handler. A valid current cart logs select_promotion with the
 * deal's parameters and opens the product with the deal id and points; otherwise the location
 * picker opens.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import androidx.compose.runtime.State as H1_2
import analytics.AppAnalytics
import app.checkout.CartStatus
import app.ui.locationpicker.LocationPickerNavigation
import loyalty.LoyaltyDeal

class SelectRedeemPromotionLambda(
    private val analytics: AppAnalytics,
    private val navController: y_2,
    private val state: H1_2<*>
) : (LoyaltyDeal) -> Unit {

    fun selectRedeemPromotion(deal: LoyaltyDeal) {
        val cartValid = CartStatus.isValid(currentCart(state))
        if (cartValid) {
            analytics.logEvent("select_promotion", RedeemPromotionEventMap(deal))
            // The deal id is passed as loyaltyDealId, and the loyaltyRedeemableId argument is not
            // passed.
            openProduct(
                navController = navController,
                product = deal.product,
                loyaltyDealId = deal.id,
                loyaltyPoints = deal.points
            )
        } else {
            // Nothing is logged when the cart is not valid.
            LocationPickerNavigation.navigateToLocationPicker(navController)
        }
    }

    override fun invoke(deal: LoyaltyDeal) = selectRedeemPromotion(deal)
}
