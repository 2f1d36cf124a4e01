/*
 * Builds a callback that pops one back-stack entry, then opens locations.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.search.navigateToLocations

internal fun ResetAndNavigateHandler(navController: y_2) = {
    navController.popBackStack()
    navController.navigateToLocations()
}
