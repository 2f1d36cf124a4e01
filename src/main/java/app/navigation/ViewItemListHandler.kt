/*
 * Builds a menu-click callback that logs view_item_list, then routes by whether the cart model has
 * a location.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import androidx.compose.runtime.State as H1_2
import analytics.AppAnalytics
import app.ui.locationpicker.navigateToLocationPicker
import app.storemenu.navigateToCategory
import app.order.viewmodel.navigateToProducts
import app.menu.StoreMenu
import app.util2.CartUtils
import app.checkout.CartItemModel

internal fun ViewItemListHandler(
    analytics: AppAnalytics,
    navController: y_2,
    loginState: H1_2<CartItemModel>
) = { menu: StoreMenu ->
    analytics.logEvent("view_item_list", ItemCategoryMapProvider(menu))

    if (CartUtils.hasLocation(loginState.value)) {

        // More than one sub-menu opens the category list; one or zero goes straight to products.
        if (menu.menus.size > 1) {
            // Both branches need a non-null slug, since a null slug throws.
            navController.navigateToCategory(menu.slug!!)
        } else {
            navController.navigateToProducts(menu.slug!!)
        }

    } else {
        // Without a location, the menu is not opened and the picker is shown first.
        navController.navigateToLocationPicker()
    }

}
