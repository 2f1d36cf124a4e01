/*
 * Navigates to the account screen with the tab label in the route. The label is URL-encoded so the
 * space survives, for example "Sign in" becomes "Sign%20in".
 */
package signin

import android.net.Uri
import androidx.navigation.NavController

/**
 * Opens the account screen on its sign-in tab (MainActivity, after a logout while passwordless
 * sign-in is on). The same route as account.state.navigateToAccount(AccountTab.SIGN_IN), whose
 * label is "Sign in"; point this at that function once the account screen is in the build.
 */
fun NavController.navigateToAccountSignIn() {
    navigate("account_route/${Uri.encode("Sign in")}")
}
