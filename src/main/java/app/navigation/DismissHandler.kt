/*
 * Builds a callback that pops one back-stack entry when invoked.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2

internal fun DismissHandler(navController: y_2) = {
    navController.popBackStack()
}
