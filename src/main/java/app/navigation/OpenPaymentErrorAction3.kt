/*
 * Action that opens the location picker through LocationPickerNavigation on the captured
 * controller. It takes no input and keeps no state.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.ui.locationpicker.LocationPickerNavigation

class OpenPaymentErrorAction3(
    private val navController: y_2
) : () -> Unit {

    fun openPaymentError() = LocationPickerNavigation.navigateToLocationPicker(navController)

    override fun invoke() = openPaymentError()
}
