/*
 * Declares a composition local for GradientColors and two preset GradientColors built from
 * lightColors.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Readers outside any provider get GradientColors() with every slot Unspecified.
 */
val lazyValue = staticCompositionLocalOf { GradientColors() }

val defaultColors = GradientColors(
    top = lightColors.primary,
    bottom = lightColors.secondary,
    container = lightColors.surface
)

val fallbackColors = GradientColors(
    top = lightColors.surface,
    bottom = lightColors.surface,
    container = lightColors.surface
)
