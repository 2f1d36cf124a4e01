/*
 * Clears the error by popping the top entry off the back stack.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class ClearErrorAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
