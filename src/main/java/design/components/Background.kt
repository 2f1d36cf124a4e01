/*
 * Two screen-filling backgrounds that read their colours from the theme's composition locals,
 * drawing nothing where a value is Unspecified.
 */
package design.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.backgroundLazy
import app.theme.lazyValue

/**
 * Fills the screen with the provided background theme's color and elevation.
 */
@Composable
fun AppBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val color = backgroundLazy.current.color
    val tonalElevation = backgroundLazy.current.tonalElevation
    // An unspecified colour becomes transparent and an unspecified elevation becomes zero, so a
    // theme without a background draws none.
    Surface(
        color = if (color == Color.Unspecified) Color.Transparent else color,
        tonalElevation = if (tonalElevation == Dp.Unspecified) 0.dp else tonalElevation,
        modifier = modifier.fillMaxSize(),
    ) {
        // Surface raises the absolute tonal elevation for its content. Resetting it to zero keeps
        // surfaces inside from tinting as if stacked on this background.
        CompositionLocalProvider(LocalAbsoluteTonalElevation provides 0.dp) {
            content()
        }
    }
}

/**
 * Vertical gradient from the provided gradient colors' top to bottom over their container color;
 * unspecified colors draw nothing.
 */
@Composable
fun AppGradientBackground(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val gradientColors = lazyValue.current
    // The container colour is drawn first and the gradient over it; if either gradient end is
    // Unspecified, only the container shows.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(gradientColors.container)
            .then(
                if (gradientColors.top == Color.Unspecified || gradientColors.bottom == Color.Unspecified) Modifier
                else Modifier.background(Brush.verticalGradient(listOf(gradientColors.top, gradientColors.bottom)))
            ),
    ) {
        content()
    }
}
