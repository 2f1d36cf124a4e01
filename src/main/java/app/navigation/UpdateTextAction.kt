/*
 * Forwards text unchanged to the controller's applyText helper and does no navigation itself.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class UpdateTextAction(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(text: String) {
        navController.applyText(text)
    }
}
