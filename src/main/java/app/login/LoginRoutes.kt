package app.login

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * With null options the controller's default behaviour applies, pushing a new login entry.
 */
fun NavController.navigateToLogin(navOptions: NavOptions? = null) {
    this.navigate("login_route", navOptions)
}
