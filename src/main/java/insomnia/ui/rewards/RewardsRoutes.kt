/*
 * Navigates to the rewards screen by its fixed route string and passes the caller's navigation
 * options on unchanged.
 */
package insomnia.ui.rewards

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * The route string must match the one registered in rewardsScreen, or navigation finds no
 * destination.
 */
fun NavController.navigateToRewards(navOptions: NavOptions?) {
    navigate("rewards_route", navOptions)
}
