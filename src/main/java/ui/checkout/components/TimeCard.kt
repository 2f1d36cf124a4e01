/*
 * Draws the checkout card for picking a delivery day and hour, in one of two layouts chosen by
 * state.expanded. In the collapsed layout, one clickable row shows the titles, an optional
 * subtitle, the required marker, a next-delivery label and a clock icon, and a tap asks the caller
 * to expand. In the expanded layout, a header row that asks the caller to collapse sits above two
 * TimeOptionPicker controls fed by state.days and state.hours. The card keeps no expansion or
 * selection state of its own: every tap goes back through the three callbacks, and nothing changes
 * until the caller supplies a new TimeCardUiState.
 */
package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R.drawable as DrawableKeys
import com.syvanix.insomnia.R.string as StringKeys
import design.components.DropdownMenuItemState
import design.components.Icon as ImageVectorIcon
import design.components.Image
import design.components.Text
import textfield.TimeOptionPicker
import app.theme.AppTheme
import java.util.Locale

@Composable
fun TimeCard(
    state: TimeCardUiState,
    modifier: Modifier = Modifier,
    onIsExpendedChange: (isExpanded: Boolean) -> Unit,
    onDaySelected: (option: DropdownMenuItemState) -> Unit,
    onHourSelected: (option: DropdownMenuItemState) -> Unit,
) {
    if (state.expanded) {
        // An ASAP slot also shows the delivery estimate next to its label
        val deliveryAsapTimeSubtitle =
            remember(state.hours, state.deliveryEstimate) {
                // Only the first hour with isSelected set counts, and no selection yields an empty
                // title. The result is remembered against hours and deliveryEstimate, so it is
                // rebuilt only when one of them changes.
                val selectedHour = state.hours.firstOrNull { it.isSelected }
                // The match is a case-sensitive substring test. For example, the label "ASAP" with
                // estimate "20-30 min" becomes "ASAP (20-30 min)", while "asap" gets no suffix.
                if (selectedHour?.label?.contains("ASAP") == true) {
                    "${selectedHour.label} (${state.deliveryEstimate})"
                } else {
                    selectedHour?.label ?: ""
                }
            }
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The source is remembered so that the same instance survives recomposition, and with
            // indication = null a tap on the header shows no ripple.
            val expanded =
                remember {
                    MutableInteractionSource()
                }
            // A tap anywhere in the header requests a collapse. The chevron has no click handler
            // of its own.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = expanded,
                            indication = null,
                            onClick = {
                                onIsExpendedChange(false)
                            },
                        ),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight makes the title take the leftover width, which pushes the required
                // marker and the chevron to the row's end.
                Text(
                    text = state.expandedTitle,
                    modifier =
                        Modifier.weight(1f),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.subtitle,
                )
                if (state.required) {
                    Image(painter = painterResource(DrawableKeys.ic_required))
                }
                ImageVectorIcon(imageVector = AppTheme.icons.chevronDown)
            }
            // The selected title comes from firstDayTitle, which is empty when no day is selected.
            // Picks are only forwarded, so the shown selection changes only when the caller
            // updates days.
            TimeOptionPicker(
                selectedTitle = state.firstDayTitle,
                title = stringResource(StringKeys.dayLabel),
                options = state.days,
                onOptionSelected = { onDaySelected(it) },
            )
            // The hour picker is disabled while the hours list is empty.
            TimeOptionPicker(
                selectedTitle = deliveryAsapTimeSubtitle,
                title = stringResource(StringKeys.hourLabel),
                options = state.hours,
                onOptionSelected = { onHourSelected(it) },
                enabled = state.hasHours,
            )
        }
    } else {
        // This branch sits at a different place in the composition, so it remembers its own
        // source, separate from the header's.
        val interactionSource =
            remember {
                MutableInteractionSource()
            }
        // Because clickable comes after padding, only the area inside the 24dp by 16dp padding
        // responds to taps.
        Row(
            modifier =
                modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
                    .padding(horizontal = 24.dp, vertical = 16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            onIsExpendedChange(true)
                        },
                    ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = state.unExpandedTitle,
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.subtitle,
                )
                // The subtitle is copied to a local so the when below can smart-cast it. It can be
                // a literal String or an Int string resource id.
                val subtitle = state.subtitle
                if (subtitle != null) {
                    // Any other non-null type shows an empty caption instead of hiding the line.
                    Text(
                        text = when (subtitle) {
                            is String -> subtitle
                            is Int -> stringResource(subtitle)
                            else -> ""
                        },
                        color = AppTheme.colors.secondaryText,
                        style = AppTheme.typography.caption,
                    )
                }
            }
            if (state.required) {
                Image(painter = painterResource(DrawableKeys.ic_required))
            }
            // Locale.ROOT keeps the uppercasing independent of the device's locale rules.
            Text(
                text = stringResource(StringKeys.nextDelivery).uppercase(Locale.ROOT),
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.caption,
            )
            ImageVectorIcon(imageVector = AppTheme.icons.clock)
        }
    }
}
