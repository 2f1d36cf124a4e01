/*
 * Routes to the account screen with the chosen tab carried as its label in the account_route path,
 * for both receiver-style and argument-style callers.
 */
package account.state

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * A label such as "A b" goes out as account_route/A%20b.
 */
fun NavController.navigateToAccount(
    tab: AccountUiState.AccountTab = AccountUiState.AccountTab.SIGN_IN,
    navOptions: NavOptions? = null
) {
    // The label is URI-encoded so spaces or slashes stay inside the single path segment; it
    // arrives decoded for the label match.
    this.navigate(route = "account_route/${Uri.encode(tab.label)}", navOptions)
}

/** The same call for callers that pass the controller explicitly. */
object AccountNavigation {
    /**
     * navOptions is never passed from here, so the controller's defaults always apply.
     */
    fun navigateToAccount(navController: NavController, tab: AccountUiState.AccountTab = AccountUiState.AccountTab.SIGN_IN) =
        navController.navigateToAccount(tab)
}
