/*
 * Passes the given text to applyTitle on the controller and takes no other step.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class UpdateTitleAction(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(text: String) {
        navController.applyTitle(text)
    }
}
