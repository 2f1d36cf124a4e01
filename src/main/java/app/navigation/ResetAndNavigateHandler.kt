package app.navigation

import O1.y_2
import search.navigateToLocations

/**
 * Z() is called before the locations screen opens, in that order.
 */
internal fun ResetAndNavigateHandler(navController: y_2) = {
    navController.Z()
    navigateToLocations(navController)
}
