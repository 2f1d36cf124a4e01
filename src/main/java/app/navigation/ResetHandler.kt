package app.navigation

import O1.y_2

/**
 * Only calls Z() and opens no destination afterwards.
 */
internal fun ResetHandler(navController: y_2) = {
    navController.Z()
}
