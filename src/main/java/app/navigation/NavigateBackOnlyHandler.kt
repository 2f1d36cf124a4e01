package app.navigation

import O1.y_2
import locationpicker.navigateToLocationPicker

/**
 * Always opens the location picker, with no login or cart check.
 */
internal fun NavigateBackOnlyHandler(navController: y_2) = {
    navController.navigateToLocationPicker()
}
