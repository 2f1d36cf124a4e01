/*
 * Builds a callback that opens the location picker screen when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.ui.locationpicker.navigateToLocationPicker

internal fun NavigateBackAltHandler(navController: y_2) = {
    navController.navigateToLocationPicker()
}
