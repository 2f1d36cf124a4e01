package app.navigation

import O1.y_2

/**
 * The same no-argument Z callback, adapted to () -> Unit.
 */
class NavigateBackAction2(
    private val navController: y_2
) : () -> Unit {

    fun navigateBack() {
        navController.Z()
    }

    override fun invoke() = navigateBack()
}
