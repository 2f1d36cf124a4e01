package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Readers outside any provider get GradientColors(); providing a new value recomposes the whole
 * provided subtree.
 */
val lazyValue = staticCompositionLocalOf { GradientColors() }

val defaultColors = GradientColors(
    top = BaseRemoteSource.primary(),
    bottom = BaseRemoteSource.secondary(),
    container = OrderRepository.next()
)

val fallbackColors = GradientColors(
    top = OrderRepository.next(),
    bottom = OrderRepository.next(),
    container = OrderRepository.next()
)
