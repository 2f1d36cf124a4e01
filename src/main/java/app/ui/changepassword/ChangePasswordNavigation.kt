package app.ui.changepassword

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.util.AppLinks

/**
 * The reset email links back into the app with its key (shopapp://password/reset/{key} or the web
 * host); ChangePasswordViewModel sends that key with the new password.
 */
fun NavGraphBuilder.changePasswordScreen(
    modifier: Modifier = Modifier,
    onShowSnackbar: suspend (String, String?) -> Unit,
    goBack: () -> Unit,
) {
    composable(
        route = "change_password_route/{key}",
        arguments = listOf(navArgument("key") { type = NavType.StringType }),
        deepLinks = AppLinks.buildDeepLinks("password/reset/{key}"),
    ) {
        ChangePasswordRoute(modifier = modifier, onShowSnackbar = onShowSnackbar, goBack = goBack)
    }
}
