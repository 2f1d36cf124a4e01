package app.navigation

import O1.y_2
import app.ui.auth.signup.navigateToSignUp

class NavigateBackAndPromptAction(
    private val navController: y_2
) : () -> Unit {

    fun navigateBackAndPrompt() {
        // Z must run before sign-up navigation, and both use the same controller.
        navController.Z()
        navigateToSignUp(navController)
    }

    override fun invoke() = navigateBackAndPrompt()
}
