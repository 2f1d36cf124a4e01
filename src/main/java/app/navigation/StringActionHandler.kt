package app.navigation

import androidx.navigation.NavHostController as y_2

/**
 * Builds a one-argument callback passing the store to navigateToMenu.
 */
internal fun StringActionHandler(navController: y_2) = { store: String ->
    navigateToMenu(navController, store)
}
