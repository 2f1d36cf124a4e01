/*
 * Action that pops one back-stack entry and discards the Boolean result of the pop.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2

class NavigateBackAction2(
    private val navController: y_2
) : () -> Unit {

    fun navigateBack() {
        navController.popBackStack()
    }

    override fun invoke() = navigateBack()
}
