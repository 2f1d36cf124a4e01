/*
 * Callback that forwards each received id to openProfilePage together with the captured
 * controller.
 */
package app.navigation

import androidx.navigation.NavHostController as y_2

class OpenProfileLambda(private val nav: y_2) : (String) -> Unit {
    fun openProfile(id: String) = openProfilePage(nav, id)
    override fun invoke(id: String) = openProfile(id)
}
