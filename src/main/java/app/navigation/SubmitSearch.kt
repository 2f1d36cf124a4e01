/*
 * String callback that delegates to submitSearch, passing the held controller and its argument.
 */
package app.navigation

import androidx.navigation.NavHostController as NavController2

internal class SubmitSearch(private val navController: NavController2) : (String) -> Unit {
    override fun invoke(it: String) {
        submitSearch(navController, it)
    }
}
