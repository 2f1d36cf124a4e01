/*
 * Draws horizontal divider lines in the theme's divider color. HorizontalDivider hands its
 * arguments to the Material 3 divider, and DashedHorizontalDivider paints its own dashed line on a
 * canvas.
 */
package design.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Thin wrapper over the Material 3 divider that changes only the default color to
 * AppTheme.colors.divider; thickness keeps Material's default.
 */
@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.divider,
    thickness: Dp = DividerDefaults.Thickness,
) {
    androidx.compose.material3.HorizontalDivider(
        modifier = modifier,
        thickness = thickness,
        color = color,
    )
}

/**
 * One-pixel-high dashed line across the full width, in the divider color.
 */
@Composable
fun DashedHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.divider,
) {
    Canvas(modifier = modifier.fillMaxWidth().height(1.dp)) {
        // The line runs through the vertical middle with a stroke as wide as the canvas is tall,
        // so it fills the 1 dp strip exactly. The dash pattern is 8 dp on and 4 dp off, turned
        // into pixels for the current density: 24 px and 12 px at density 3.
        drawLine(
            color = color,
            start = Offset(0f, size.height / 2),
            end = Offset(size.width, size.height / 2),
            strokeWidth = size.height,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 4.dp.toPx())),
        )
    }
}
