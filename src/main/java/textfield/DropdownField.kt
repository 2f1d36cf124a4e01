/*
 * Gives two named entry points to DropdownTextField, one for forms and one for the checkout time
 * card. Both pass the current text, the label, the items and the selection callback through
 * unchanged, and they differ only in their parameter names.
 */
package textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import design.components.DropdownMenuItemState

/**
 * Read-only field showing [selectedText] that opens a menu of [options] when tapped.
 */
@Composable
fun DropdownField(
    selectedText: String,
    label: String,
    options: List<DropdownMenuItemState>,
    onOptionSelected: (DropdownMenuItemState) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The callback receives the whole DropdownMenuItemState, so a caller can read its value,
    // description or mask as well as its label.
    DropdownTextField(
        modifier = modifier,
        text = selectedText,
        label = label,
        dropdownItems = options,
        onDropdownItemSelected = onOptionSelected,
        expanded = enabled,
    )
}

/**
 * Day or hour picker of the checkout time card, showing [selectedTitle] under [title].
 */
@Composable
fun TimeOptionPicker(
    selectedTitle: String,
    title: String,
    options: List<DropdownMenuItemState>,
    onOptionSelected: (DropdownMenuItemState) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    DropdownTextField(
        modifier = modifier,
        text = selectedTitle,
        label = title,
        dropdownItems = options,
        onDropdownItemSelected = onOptionSelected,
        expanded = enabled,
    )
}
