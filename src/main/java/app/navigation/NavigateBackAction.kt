package app.navigation

import O1.y_2

/**
 * Lets a screen take this as a plain () -> Unit callback.
 */
class NavigateBackAction(
    private val navController: y_2
) : () -> Unit {

    fun navigateBack() {
        navController.Z()
    }

    override fun invoke() = navigateBack()
}
