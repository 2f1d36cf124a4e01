/*
 * Invokable action that decides on every call whether the user is signed in. Signed-in users go to
 * the account screen and everyone else goes to the login screen.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import androidx.compose.runtime.State as H1_2
import account.state.AccountNavigation
import app.login.LoginNavigation

class CheckSignInOrCartAction(
    private val navController: y_2,
    private val state: H1_2<*>
) : () -> Unit {

    fun openSignInOrCart() {
        // The check runs on each invocation rather than at construction.
        if (isSignedIn(state)) {
            AccountNavigation.navigateToAccount(navController)
        } else {
            LoginNavigation.navigateToLogin(navController)
        }
    }

    override fun invoke() = openSignInOrCart()
}
