/*
 * Renders a checkout card that switches between an expanded form for delivery notes and a spoon
 * switch, and a collapsed one-row summary. Its only own state is the expanded flag. The notes text
 * and the switch value are hoisted: the caller passes them in and gets edits through the two
 * callbacks, so nothing changes on screen until the caller passes back a new value. Tapping the
 * header row when expanded, or the whole row when collapsed, flips the flag.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R.string as StringKeys
import design.components.Icon as ImageVectorIcon
import design.components.Switch
import design.components.Text
import textfield.TextField
import app.theme.AppTheme

@Composable
fun DeliveryNotesCard(deliveryNotes: String, shouldIncludeSpoon: Boolean, onDeliveryNotesChange: (String) -> Unit, onShouldIncludeSpoonChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Starts true, so the card first appears expanded. remember keeps the flag across
    // recompositions but not across configuration changes or leaving the composition, where it
    // resets to expanded.
    var expanded by remember { mutableStateOf(true) }

    if (expanded) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only this header row toggles the card, so taps on the text field or switch below
                // never collapse it. indication = null removes the ripple.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { expanded = !expanded }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(
                            StringKeys.deliveryNotesTitle
                        ),
                        modifier = Modifier.weight(1f),
                        color = AppTheme.colors.onSurface,
                        style = AppTheme.typography.bodyLarge
                    )
                    ImageVectorIcon(
                        imageVector = AppTheme.icons.expandLess
                    )
                }
                // The field shows the caller's value, so a kept edit appears only once the caller
                // stores it. The whole change is dropped, not trimmed: pasting 10 characters onto
                // 145 gives 155, so the field keeps the old 145 characters rather than 150. A
                // value longer than 150 passed in by the caller is shown as is, because only new
                // input is checked.
                TextField(
                    value = deliveryNotes,
                    onValueChange = { newNote ->
                        // Notes longer than 150 characters are rejected by re-sending the current value
                        onDeliveryNotesChange(if (newNote.length > 150) deliveryNotes else newNote)
                    },
                    label = stringResource(
                        StringKeys.deliveryNotesHint
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    singleLine = false,
                )
                // Counts the caller's value rather than the raw input, so it shows only accepted
                // text; the length is passed as the format argument of the string resource.
                Text(
                    text = stringResource(StringKeys.deliveryNotesCharacterCount, deliveryNotes.length),
                    color = AppTheme.colors.onSurfaceVariant,
                    style = AppTheme.typography.bodySmall
                )
            }
            // Sits outside the inner column, so it gets no 12 dp spacing from the field above and
            // is centred instead of start-aligned.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Switch(
                    checked = shouldIncludeSpoon,
                    onCheckedChange = { onShouldIncludeSpoonChange(it) }
                )
                Text(
                    text = stringResource(StringKeys.includeSpoonLabel),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.labelLarge
                )
            }
        }
    } else {
        // clickable comes after padding, so the 24 by 16 dp padded border shows the background but
        // does not respond to taps. The caller's modifier is applied to whichever branch is
        // showing.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { expanded = !expanded }
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(
                        StringKeys.deliveryNotesTitle
                    ),
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.bodyLarge
                )
                Text(
                    text = stringResource(
                        StringKeys.deliveryNotesSubtitle
                    ),
                    color = AppTheme.colors.onSurfaceVariant,
                    style = AppTheme.typography.bodySmall
                )
            }
            // Kotlin's uppercase() ignores the device locale, so letters with locale-specific
            // casing may not follow local rules.
            Text(
                text = stringResource(StringKeys.deliveryNotesExpandLabel).uppercase(),
                color = AppTheme.colors.onSurface,
                style = AppTheme.typography.bodySmall
            )
            // Shows expandMore here and expandLess in the expanded header, so the icon shows which
            // way a tap will toggle the card.
            ImageVectorIcon(
                imageVector = AppTheme.icons.expandMore
            )
        }
    }
}
