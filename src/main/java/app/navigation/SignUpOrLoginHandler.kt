package app.navigation

import androidx.navigation.NavHostController as y_2
import androidx.compose.runtime.State as H1_2
import account.state.AccountUiState
import account.state.navigateToAccount
import ui.auth.signup.navigateToSignUp

/**
 * With passwordless sign-in on, the account screen opens on its SIGN_UP tab; otherwise sign-up.
 */
internal fun SignUpOrLoginHandler(
    navController: y_2,
    loginState: H1_2<Boolean>
) = {
    if (loginState.value) navController.navigateToAccount(AccountUiState.AccountTab.SIGN_UP)
    else navController.navigateToSignUp()
}
