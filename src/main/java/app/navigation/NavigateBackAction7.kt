/*
 * Action that pops the back stack once and ignores whether anything was popped.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2

class NavigateBackAction7(
    private val navController: y_2
) : () -> Unit {

    fun navigateBack() {
        navController.popBackStack()
    }

    override fun invoke() = navigateBack()
}
