package app.navigation

import app.di.DrawableKeys

/**
 * labelRes takes a DrawableKeys icon value. routePatterns defaults to empty, so only MENU lists
 * extra routes.
 */
enum class TopLevelDestination(
    val labelRes: Int,
    val title: String,
    val subtitle: String,
    val route: String,
    val routePatterns: List<String> = emptyList()
) {
    HOME(
        labelRes = DrawableKeys.homeIcon,
        title = "Home",
        subtitle = "Hello,",
        route = "home_route"
    ),
    /**
     * Each pattern takes a {menuSlug} argument, the same slug that ViewItemListHandler and
     * ItemDetailHandler pass when they open these screens.
     */
    MENU(
        labelRes = DrawableKeys.menuIcon,
        title = "Menu",
        subtitle = "Menu",
        route = "menu_route",
        routePatterns = listOf(
            "category_route/{menuSlug}",
            "products_route/{menuSlug}",
            "category_products_route/{menuSlug}"
        )
    ),
    FEATURED(
        labelRes = DrawableKeys.featuredIcon,
        title = "Featured",
        subtitle = "Featured",
        route = "featured_route"
    ),
    ORDERS(
        labelRes = DrawableKeys.ordersIcon,
        title = "Orders",
        subtitle = "Order History",
        route = "order_history_route"
    ),
    REWARDS(
        labelRes = DrawableKeys.rewardsIcon,
        title = "Rewards",
        subtitle = "Rewards",
        route = "rewards_route"
    )
    ;

    /** The bottom-bar icon: labelRes holds a DrawableKeys icon id. */
    val iconRes: Int get() = labelRes

    /** The bottom-bar label. */
    val label: String get() = title

    /** The nested routes that keep this tab selected (see routePatterns). */
    val entries: List<String> get() = routePatterns
}

/** The name AppState and the nav lambdas use for the top-level destinations. */
typealias NavDestination = TopLevelDestination
