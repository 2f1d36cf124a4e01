/*
 * A stateless quantity stepper: the caller holds count and changes it in the two callbacks.
 */
package design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Minus, count and plus in a row; the buttons only report taps, the count comes from the caller.
 */
@Composable
fun Counter(
    count: Int,
    onDecrement: () -> Unit,
    onIncrement: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No lower or upper bound is applied here; any limit, such as stopping at zero, has to be
        // enforced in the callbacks.
        SecondaryIconButton(icon = AppTheme.icons.minus, onClick = onDecrement, size = ButtonSize.Small)
        // Shows a new number only after the caller recomposes this with an updated count.
        Text(text = count.toString(), style = AppTheme.typography.largeEmphasis, color = AppTheme.colors.textPrimary)
        SecondaryIconButton(icon = AppTheme.icons.plus, onClick = onIncrement, size = ButtonSize.Small)
    }
}
