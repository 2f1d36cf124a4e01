/*
 * Action that calls navigateToResetPassword with the captured controller on every invocation.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import app.ui.reset_password.navigateToResetPassword

class OpenStoreAction(
    private val navController: y_2
) : () -> Unit {

    fun openStore() = navigateToResetPassword(navController)

    override fun invoke() = openStore()
}
