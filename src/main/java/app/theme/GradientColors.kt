package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every slot defaults to Color.f(), so GradientColors() with no arguments has top, bottom and
 * container equal.
 */
data class GradientColors(
    val top: Color = Color.f(),
    val bottom: Color = Color.f(),
    val container: Color = Color.f()
)
