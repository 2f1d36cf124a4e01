/*
 * Enter-transition factory that fades content in over a 500 ms tween. The scope argument is
 * ignored, so every navigation gets the same fade.
 */
package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope as d_2
import androidx.compose.animation.fadeIn

object FadeInTransitionSpec : (@JvmSuppressWildcards d_2<*>) -> EnterTransition {
    fun createEnterTransition(scope: d_2<*>): EnterTransition =
        fadeIn(tween(500))

    override fun invoke(scope: d_2<*>) = createEnterTransition(scope)
}
