/*
 * Wraps the Material 3 checkbox and switch in colours from AppTheme and passes checked,
 * onCheckedChange, modifier and enabled straight through. Both are stateless, so the caller keeps
 * the checked value and must update it in onCheckedChange for the control to change.
 */
package design.components

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun CheckBox(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true
) {
  val colors = AppTheme.colors
  // Disabled boxes use colors.disabled whether they are checked or not, and enabled unchecked
  // boxes are drawn in the border colour.
  val checkboxColors = CheckboxDefaults.colors(
    checkedColor = colors.primary,
    uncheckedColor = colors.border,
    checkmarkColor = colors.text,
    disabledCheckedColor = colors.disabled,
    disabledUncheckedColor = colors.disabled,
  )

  Checkbox(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    colors = checkboxColors
  )
}

@Composable
fun Switch(
  checked: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true
) {
  val colors = AppTheme.colors
  // The fully qualified name calls the Material 3 Switch. An unqualified Switch here would resolve
  // to this same function and recurse.
  androidx.compose.material3.Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    colors = SwitchDefaults.colors(
      checkedTrackColor = colors.primary,
      uncheckedTrackColor = colors.disabledContainer,
      uncheckedBorderColor = colors.border,
    )
  )
}
