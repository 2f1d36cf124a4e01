/*
 * Opens the login destination by its fixed route string, either as a NavController extension with
 * optional options or as a one-argument object call.
 */
package app.login

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * With null options the controller's default behaviour applies, pushing a new login entry.
 */
fun NavController.navigateToLogin(navOptions: NavOptions? = null) {
    this.navigate("login_route", navOptions)
}

/** The same call for callers that pass the controller explicitly. */
object LoginNavigation {
    fun navigateToLogin(navController: NavController) = navController.navigateToLogin()
}
