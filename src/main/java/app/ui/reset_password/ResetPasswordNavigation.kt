/*
 * Registers the reset-password screen in a navigation graph and navigates to it by the same route
 * string, so both must change together.
 */
package app.ui.reset_password

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * Passing null navOptions navigates with default options.
 */
fun NavController.navigateToResetPassword(navOptions: NavOptions? = null) {
    navigate("reset_password_route", navOptions)
}

fun NavGraphBuilder.resetPasswordScreen(
    modifier: Modifier = Modifier,
    onShowSnackbar: suspend (String, String?) -> Unit,
    goBack: () -> Unit
) {
    // The route must match the string navigateToResetPassword uses, or navigation fails to find
    // the destination.
    composable("reset_password_route") {
        ResetPasswordRoute(
            modifier = modifier,
            onShowSnackbar = onShowSnackbar,
            goBack = goBack
        )
    }
}

/** The same call for callers that pass the controller explicitly. */
fun navigateToResetPassword(navController: NavController) = navController.navigateToResetPassword()
