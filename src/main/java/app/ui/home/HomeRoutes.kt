/*
 * Navigates to the home destination by its route string "home_route", which must match the
 * registered route.
 */
package app.ui.home

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Passing null navOptions navigates with the NavController's default options.
 */
fun NavController.navigateToHome(navOptions: NavOptions? = null) {
    this.navigate("home_route", navOptions)
}
