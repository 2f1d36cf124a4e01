/*
 * Action that checks sign-in status on every call. Signed-in users go to the account screen opened
 * on its SIGN_UP tab, and everyone else goes to the sign-up destination.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import androidx.compose.runtime.State as H1_2
import account.state.AccountNavigation
import account.state.AccountUiState
import ui.auth.signup.navigateToSignUp

class OpenSignUpOrPromptAction(
    private val navController: y_2,
    private val state: H1_2<*>
) : () -> Unit {

    fun openSignUpOrPrompt() {
        if (isSignedIn(state)) {
            AccountNavigation.navigateToAccount(navController, AccountUiState.AccountTab.SIGN_UP)
        } else {
            navController.navigateToSignUp()
        }
    }

    override fun invoke() = openSignUpOrPrompt()
}
