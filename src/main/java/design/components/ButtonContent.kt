/*
 * Renders the inner row of a product action button. The CHECK_LOCAL_AVAILABILITY action shows only
 * its own label, centred. Every other action shows a tappable count with a dropdown icon that
 * flips the caller-owned expanded flag, then a centred label and a trailing text. All text uses
 * the style in priceState, and values are read from State objects, so the row recomposes when they
 * change.
 */
package design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import design.components.ProductAction as ActionButtonState

class ButtonContent (
  private val action: ActionButtonState,
  private val priceState: State<TextStyle>,
  private val flagState: State<Boolean>,
  private val expandedState: MutableState<Boolean>,
  private val labelState: State<String>,
  private val textState: State<String>,
  private val count: Int,
  private val theme: AppTheme
) {

  @Composable
  operator fun invoke(scope: RowScope) = Row(
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    if(action == ActionButtonState.CHECK_LOCAL_AVAILABILITY) {
      Text(
        text = action.label, modifier = Modifier.weight(1f),
        textAlign = TextAlign.Center,
        style = priceState.value
      )
    } else {
      // A click toggles expandedState and is ignored while flagState is false. indication = null
      // draws no ripple, and the remembered interaction source keeps one instance across
      // recompositions.
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
          enabled = flagState.value,
          onClick = {
            expandedState.value = !expandedState.value
          }
        )
      ) {
        Text(text = count.toString(), style = priceState.value)
        Icon(theme.icons.dropdown)
      }
      // weight(1f) gives the label all the width left after the count group and the trailing text,
      // so the label stays centred between them.
      Text(
        text = labelState.value, modifier = Modifier.weight(1f),
        textAlign = TextAlign.Center,
        style = priceState.value
      )
      Text(
        text = textState.value,
        style = priceState.value
      )
    }
  }
}
