/*
 * Material radio button whose selected, unselected and disabled colors come from AppTheme, with
 * the other arguments passed through unchanged.
 */
package design.components

import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = AppTheme.colors
    // Both disabled states share one color, so a disabled button shows whether it is selected only
    // by its dot, not by a change of color.
    val radioColors = RadioButtonDefaults.colors(
        selectedColor = colors.selected,
        unselectedColor = colors.unselected,
        disabledSelectedColor = colors.disabled,
        disabledUnselectedColor = colors.disabled,
    )

    androidx.compose.material3.RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = radioColors,
    )
}
