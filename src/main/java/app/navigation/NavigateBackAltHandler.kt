package app.navigation

import O1.y_2
import locationpicker.navigateToLocationPicker

/**
 * Opens the location picker whatever the login or cart state.
 */
internal fun NavigateBackAltHandler(navController: y_2) = {
    navController.navigateToLocationPicker()
}
