/*
 * Returns a callback that only pops the top back-stack entry.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2

internal fun ResetHandler(navController: y_2) = {
    navController.popBackStack()
}
