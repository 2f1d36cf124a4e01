/*
 * Fills a dropdown menu with twenty items, numbered 1 to 20, each centred in the given text style
 * and coloured with the theme's text colour. Choosing an item passes its number to onSelect and
 * then flips expandedState, so a menu that is open when clicked gets closed.
 */
package design.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme

class DropdownMenuContent(
  private val onSelect: (Int) -> Unit,
  private val theme: AppTheme,
  private val labelState: State<TextStyle>,
  private val expandedState: MutableState<Boolean>
) {
  @Composable
  operator fun invoke(scope: ColumnScope) {
    // index runs from 0 to 19, so both the shown text and the selected value are index + 1. For
    // example, the first item shows and sends 1.
    repeat(20) { index ->
      DropdownMenuItem(
        text = {
          Text(
            text = (index + 1).toString(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = labelState.value
          )
        },
        onClick = {
          onSelect(index + 1)
          expandedState.value = !expandedState.value
        },
        colors = MenuDefaults.itemColors(textColor = theme.colors.text)
      )
    }
  }
}
