package app.navigation

import O1.y_2

/**
 * Another no-argument Z callback, usable wherever () -> Unit is expected.
 */
class NavigateBackAction3(
    private val navController: y_2
) : () -> Unit {

    fun navigateBack() {
        navController.Z()
    }

    override fun invoke() = navigateBack()
}
