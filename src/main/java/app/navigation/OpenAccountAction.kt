/*
 * Action that opens the update-profile destination through the navigateToUpdateProfile extension
 * on the captured controller.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.registration.navigateToUpdateProfile

class OpenAccountAction(
    private val navController: y_2
) : () -> Unit {

    fun openAccount() = navController.navigateToUpdateProfile()

    override fun invoke() = openAccount()
}
