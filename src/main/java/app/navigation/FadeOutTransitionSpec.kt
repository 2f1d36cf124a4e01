/*
 * Exit-transition factory that fades content out over a 500 ms tween. The scope argument is
 * ignored, so every navigation gets the same fade.
 */
package app.navigation

import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedContentTransitionScope as d_2
import androidx.compose.animation.fadeOut

object FadeOutTransitionSpec : (@JvmSuppressWildcards d_2<*>) -> ExitTransition {
    fun createExitTransition(scope: d_2<*>): ExitTransition =
        fadeOut(tween(500))

    override fun invoke(scope: d_2<*>) = createExitTransition(scope)
}
