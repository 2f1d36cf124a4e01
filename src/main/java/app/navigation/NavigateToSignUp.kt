package app.navigation

import androidx.navigation.NavHostController as NavController2

/**
 * Opens sign-up directly, without dismissing any dialog beforehand.
 */
internal class NavigateToSignUp(
    private val navController: NavController2,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToSignUp()
    }
}
