package app.navigation

import O1.y_2

/**
 * Only calls Z(), like ResetHandler, and opens nothing afterwards.
 */
internal fun DismissHandler(navController: y_2) = {
    navController.Z()
}
