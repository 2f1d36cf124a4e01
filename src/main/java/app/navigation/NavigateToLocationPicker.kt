/*
 * Zero-argument callback that calls navigateToLocationPicker on the controller without calling
 * dismissDialog first.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.ui.locationpicker.navigateToLocationPicker

internal class NavigateToLocationPicker(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToLocationPicker()
    }
}
