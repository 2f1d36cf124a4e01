/*
 * Opens the destination registered under the "main_menu_route" route string.
 */
package app.ui.menu

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Null navOptions navigates with the default options.
 */
fun NavController.navigateToMainMenu(navOptions: NavOptions? = null) =
    navigate("main_menu_route", navOptions)
