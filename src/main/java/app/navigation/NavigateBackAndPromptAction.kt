/*
 * Action that first pops the current back-stack entry and then opens sign-up on the same
 * controller, always in that order.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2
import ui.auth.signup.navigateToSignUp

class NavigateBackAndPromptAction(
    private val navController: y_2
) : () -> Unit {

    fun navigateBackAndPrompt() {
        navController.popBackStack()
        navController.navigateToSignUp()
    }

    override fun invoke() = navigateBackAndPrompt()
}
