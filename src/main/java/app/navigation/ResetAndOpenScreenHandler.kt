/*
 * Builds a callback popping the top entry first, then opening the country screen.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import country.navigateToCountry

internal fun ResetAndOpenScreenHandler(navController: y_2) = {
    navController.popBackStack()
    navigateToCountry(navController)
}
