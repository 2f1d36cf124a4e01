/*
 * Registers the menu destination on a navigation graph and forwards the modifier and both
 * callbacks unchanged to MenuRoute.
 */
package store.menu

import app.menu.StoreMenu
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

fun NavGraphBuilder.menuScreen(
    modifier: Modifier = Modifier,
    onMenuClick: (StoreMenu) -> Unit,
    onConfirmNearestInsomniaClick: () -> Unit,
) {
    composable(
        route = MENU_ROUTE,
    ) {
        // The callbacks come from the graph's owner, so this screen never navigates by itself.
        MenuRoute(
            modifier = modifier,
            onMenuClick = onMenuClick,
            onConfirmNearestInsomniaClick = onConfirmNearestInsomniaClick,
        )
    }
}
