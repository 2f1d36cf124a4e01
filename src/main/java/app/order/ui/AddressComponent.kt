/*
 * Draws an address as a rounded, full-width surface row with a 24dp icon beside a column that
 * holds an optional title above the address text. The row responds to taps only when an onClick
 * callback is passed.
 */
package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

@Composable
fun Address(
    icon: Painter,
    address: String,
    modifier: Modifier = Modifier,
    title: String? = null,
    onClick: (() -> Unit)? = null,
) {
    // Taps are enabled only when a callback exists, so the click handler never fires for a row
    // built without onClick.
    val isClickable = onClick != null
    // Clipping comes before clickable and background so the tap ripple and the fill both keep the
    // 12dp rounded corners, and padding comes last so it sits inside the fill.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        // With a title the row aligns to the top, otherwise it is centered
        verticalAlignment = if (title != null) Alignment.Top else Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .clip(shape = RoundedCornerShape(12.dp))
            .clickable(isClickable) { onClick?.invoke() }
            .background(color = AppTheme.colors.surface)
            .padding(12.dp),
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it and read only the text.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        // Weight 1f gives the text column all the width left after the icon and the 12dp gap, so
        // long addresses wrap instead of pushing past the row.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.weight(1f)
        ) {
            // The title line is emitted only when a title is given.
            title?.let {
                Text(
                    text = title,
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.textPrimary,
                )
            }

            Text(
                text = address,
                style = AppTheme.typography.body,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
