/*
 * Navigates to the profile destination by route, with optional navigation options.
 */
package app.loyalty.profile

import androidx.navigation.NavController
import androidx.navigation.NavOptions

fun NavController.navigateToProfile(navOptions: NavOptions? = null) =
    navigate("profile_route", navOptions)
