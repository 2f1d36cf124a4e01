package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Every slot defaults to Color.Unspecified, so GradientColors() with no arguments has top, bottom and
 * container equal.
 */
data class GradientColors(
    val top: Color = Color.Unspecified,
    val bottom: Color = Color.Unspecified,
    val container: Color = Color.Unspecified
)
