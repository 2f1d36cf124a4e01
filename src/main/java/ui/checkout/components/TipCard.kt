/*
 * Draws a fixed-height rounded tip option whose fonts and colors follow the selected flag. It
 * holds no selection itself: a click reports the negated flag, and the look changes only when the
 * caller passes the new value back.
 */
package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import design.components.Text
import app.theme.AppTheme

@Composable
internal fun TipCard(
    title: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onSelectedChange: (Boolean) -> Unit
) {
    // Each style is chosen from selected on every recomposition and kept in a remembered state
    // that is updated to that choice.
    val textStyle by rememberUpdatedState(
        if (selected) AppTheme.typography.bodyLarge else AppTheme.typography.bodyMedium
    )
    val textColor by rememberUpdatedState(
        if (selected) AppTheme.colors.onPrimary else AppTheme.colors.onSurface
    )
    val backgroundColor by rememberUpdatedState(
        if (selected) AppTheme.colors.primary else AppTheme.colors.surface
    )
    val borderColor by rememberUpdatedState(
        if (selected) AppTheme.colors.primary else AppTheme.colors.outline
    )
    val shape = RoundedCornerShape(8.dp)

    // Order matters: the border is drawn around the full 8dp shape, and clipping before background
    // and clickable keeps the fill and the click ripple inside the rounded corners.
    Box(
        modifier = modifier
            .height(60.dp)
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .background(backgroundColor)
            .clickable { onSelectedChange(!selected) },
        contentAlignment = Alignment.Center,
        content = {
            Text(text = title, color = textColor, style = textStyle)
        }
    )
}
