/*
 * Zero-argument callback whose only action is calling dismissDialog on the held navigation
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2

internal class DismissDialogAfterRewards(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.dismissDialog()
    }
}
