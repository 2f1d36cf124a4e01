/*
 * Opens the destination registered under the "sign_up_route" route string.
 */
package ui.auth.signup

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Null navOptions navigates with the default options.
 */
fun NavController.navigateToSignUp(navOptions: NavOptions? = null) =
    navigate("sign_up_route", navOptions)
