/*
 * String callback that passes its argument unchanged to navigateToSearch on the held navigation
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2
import app.search.navigateToSearch

internal class OnSend(
    private val navController: NavController2,
) : (String) -> Unit {
    override fun invoke(it: String) {
        navController.navigateToSearch(it)
    }
}
