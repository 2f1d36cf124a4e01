package app.navigation

import O1.y_2
import locationpicker.navigateToLocationPicker

/**
 * Takes no argument and always opens the location picker.
 */
internal fun NavigateBackHandler(navController: y_2) = {
    navController.navigateToLocationPicker()
}
