/*
 * Builds a callback that hands a store string to navigateToMenu.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2

internal fun SecondStringActionHandler(navController: y_2) = { store: String ->
    navigateToMenu(navController, store)
}
