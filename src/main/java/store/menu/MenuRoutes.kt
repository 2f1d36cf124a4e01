/*
 * Names the menu destination's route and navigates to it.
 */
package store.menu

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * A public constant, so other code can use this exact string rather than a copy.
 */
const val MENU_ROUTE = "menu_route"

/**
 * Passing null navOptions navigates with default behaviour, pushing a new entry onto the back
 * stack.
 */
fun NavController.navigateToMenu(navOptions: NavOptions?) {
    this.navigate(route = MENU_ROUTE, navOptions = navOptions)
}
