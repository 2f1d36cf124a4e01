/*
 * Renders a read-only text field that opens a dropdown of selectable items when pressed. Presses
 * on the field are observed through a shared interaction source, and each completed press flips a
 * remembered open flag that drives the menu. The field's measured pixel width is stored and
 * converted to dp to set the menu's minimum width. Choosing an item closes the menu before the
 * item is reported to the caller.
 */
package textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import androidx.compose.material3.DropdownMenu as AppDropdownMenu
import design.components.Text as AppText
import design.components.DropdownMenuItemState as DropdownItem

import app.theme.AppTheme

/**
 * Read-only text field that toggles a dropdown of [dropdownItems] when pressed.
 * [expanded] enables the field and allows the dropdown to open.
 */
@Composable
fun DropdownTextField(
    modifier: Modifier = Modifier,
    text: String,
    label: String,
    dropdownItems: List<DropdownItem>,
    onDropdownItemSelected: (DropdownItem) -> Unit,
    expanded: Boolean = true
) {
    // Shared by the field and the collector below so that presses on the field reach the toggle
    // logic; remembering it keeps the effect key stable across recompositions.
    val interactionSource =
        remember { MutableInteractionSource() }
    val appThemeColors = AppTheme
    // Lets the long-running collector read the latest expanded value without restarting the effect
    // when the parameter changes.
    val currentExpanded by rememberUpdatedState(expanded)
    // Open flag for the menu, changed only by a press release, a dismiss request or an item click.
    var dropdownState by remember {
        mutableStateOf(false)
    }
    // Width of the text field, used as the minimum width of the dropdown
    var width by remember {
        // Starts at zero, so the menu has no minimum width until the field has been laid out once.
        mutableIntStateOf(0)
    }
    Box(
        modifier,
    ) {
        TextField(value = text, onValueChange = {},
            modifier = Modifier
                .onGloballyPositioned {
                    // Stored in pixels; for example, 600 px at density 2 becomes a 300 dp minimum
                    // width for the menu.
                    width = it.size.width
                }
                .clip(CircleShape),
            enabled = expanded, readOnly = true, label = label,
            interactionSource = interactionSource
        )
        // Keyed on the remembered source, so collection starts once and runs as long as this
        // composable stays in the composition.
        LaunchedEffect(key1 = interactionSource) {
            interactionSource.interactions.collect {
                // Only a completed press toggles the menu; press starts and cancellations are
                // ignored.
                if (it is PressInteraction.Release) {
                    // When expanded is false, presses do nothing, and the field is also disabled
                    // in that case.
                    if (currentExpanded) {
                        dropdownState = !dropdownState
                    }
                }
            }
        }
        // If expanded is false or the list is empty, the menu is not composed at all, even when
        // dropdownState is still true.
        if (expanded && dropdownItems.isNotEmpty()) {
            // The menu is at least as wide as the field and at most 250 dp tall.
            AppDropdownMenu(expanded = dropdownState, onDismissRequest = {
                dropdownState = false
            }, modifier = Modifier
                .sizeIn(
                    minWidth = with(LocalDensity.current) { width.toDp() },
                    maxHeight = 250.dp
                )
                .background(appThemeColors.colors.surface)
                .align(Alignment.TopCenter)
            ) {
                // Clicking an item closes the menu first, then passes the chosen item to the
                // caller.
                dropdownItems.forEach { dropdownItem ->
                    DropdownMenuItem(text = {
                        AppText(
                            text = dropdownItem.label,
                            style = appThemeColors.typography.bodyMedium,
                        )
                    }, onClick = {
                        dropdownState = false
                        onDropdownItemSelected(dropdownItem)
                    },
                        colors = MenuDefaults.itemColors(
                            textColor = appThemeColors.colors.textPrimary,
                        ),
                    )
                }
            }
        }
    }
}
