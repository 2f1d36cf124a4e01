/*
 * Builds a no-argument callback whose only step opens the location picker.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.ui.locationpicker.navigateToLocationPicker

internal fun NavigateBackOnlyHandler(navController: y_2) = {
    navController.navigateToLocationPicker()
}
