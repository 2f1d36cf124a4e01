package app.navigation

import O1.y_2
import W.H1_2
import analytics.AppAnalytics
import locationpicker.navigateToLocationPicker
import storemenu.navigateToCategory
import products.navigateToProducts
import menu.StoreMenu
import model.isUsable

internal fun ViewItemListHandler(
    analytics: AppAnalytics,
    navController: y_2,
    loginState: H1_2<LoginState>
) = { menu: StoreMenu ->
    analytics.logEvent("view_item_list", ItemCategoryMapProvider(menu))

    if (loginState.cartStatus.isUsable) {

        // Two or more items open the category screen; zero or one opens products. Either path
        // throws if slug is null.
        if (menu.items.size > 1) {
            navController.navigateToCategory(menu.slug!!)
        } else {
            navController.navigateToProducts(menu.slug!!)
        }

    } else {
        navController.navigateToLocationPicker()
    }

}
