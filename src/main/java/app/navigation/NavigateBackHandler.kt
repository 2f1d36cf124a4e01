/*
 * Returns a callback that navigates to the location picker on each call.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.ui.locationpicker.navigateToLocationPicker

internal fun NavigateBackHandler(navController: y_2) = {
    navController.navigateToLocationPicker()
}
