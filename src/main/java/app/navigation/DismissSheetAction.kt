/*
 * Opens the location picker over the current screen; nothing is popped from the back stack first.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.ui.locationpicker.navigateToLocationPicker

internal class DismissSheetAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navController.navigateToLocationPicker()
}
