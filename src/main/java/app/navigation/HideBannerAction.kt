/*
 * Pops the top back-stack entry; no state or argument is involved.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class HideBannerAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
