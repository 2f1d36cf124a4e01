package design.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import design.theme.AppTheme

/**
 * Defaults to a 50dp square.
 */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 50.dp,
) {
    val colors = AppTheme.colors
    Box(
        modifier = modifier.size(size),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner keeps its own default size and is centred inside the box, so the size
        // parameter sets the space it takes up, not the diameter of the ring.
        CircularProgressIndicator(
            color = colors.accent,
            trackColor = colors.track,
        )
    }
}
