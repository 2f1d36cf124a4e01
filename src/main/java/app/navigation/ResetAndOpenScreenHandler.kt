package app.navigation

import O1.y_2
import country.navigateToCountry

/**
 * Z() is called first, and then the country screen opens.
 */
internal fun ResetAndOpenScreenHandler(navController: y_2) = {
    navController.Z()
    navigateToCountry(navController)
}
