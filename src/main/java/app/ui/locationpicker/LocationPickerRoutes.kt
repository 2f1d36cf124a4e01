/*
 * Holds the route constant and offers two ways to open the location picker; the object form
 * forwards to the extension.
 */
package app.ui.locationpicker

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Used both to navigate and to register the destination, so the two always match.
 */
const val LOCATION_PICKER_ROUTE = "location_picker_route"

/**
 * A null navOptions navigates with default options.
 */
fun NavController.navigateToLocationPicker(navOptions: NavOptions? = null) {
    navigate(LOCATION_PICKER_ROUTE, navOptions)
}

/** The same call for callers that pass the controller explicitly. */
object LocationPickerNavigation {
    /**
     * Always passes null navOptions, so callers of this form cannot set launch or pop behaviour.
     */
    fun navigateToLocationPicker(navController: NavController) = navController.navigateToLocationPicker()
}
