package app.navigation

import O1.y_2
import W.H1_2
import account.AccountUiState
import account.navigateToAccount
import signup.navigateToSignUp

/**
 * Logged-in users get the SIGN_UP tab of the account screen; everyone else gets sign-up.
 */
internal fun SignUpOrLoginHandler(
    navController: y_2,
    loginState: H1_2<LoginState>
) = {
    if (loginState.isLoggedIn) navController.navigateToAccount(AccountUiState.Tab.SIGN_UP)
    else navController.navigateToSignUp()
}
