/*
 * Renders the checkout gift section as a stateless form. Every shown value is read from
 * GiftCardUiState, and every edit only goes out through a callback, so the caller must pass
 * updated state back before anything on screen changes. The isGift checkbox decides whether the
 * recipient fields, the optional text-updates checkbox and the message field are composed at all.
 * Phone edits pass through isValidPhoneInput first: if the value is "555" and an edit yields a
 * rejected string, the callback receives "555" again. The phone error in state drives both the
 * error text and the error flag.
 */
package ui.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import design.components.CheckBox as Checkbox
import design.components.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R.string as StringKeys
import app.theme.AppTheme
import validation.isValidPhoneInput
import transformation.PhoneVisualTransformation

@Composable
fun GiftCard(
    state: GiftCardUiState,
    onIsGiftChange: (Boolean) -> Unit,
    onGiftRecipientFirstNameChange: (String) -> Unit,
    onGiftRecipientLastNameChange: (String) -> Unit,
    onGiftRecipientPhoneChange: (String) -> Unit,
    onGiftMessageChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onShouldTextGiftUpdatesChange: ((Boolean) -> Unit)? = null,
) {
    // Read here because resolveMessage takes a Context rather than resolving the error through a
    // composable string lookup.
    val context = LocalContext.current

    // The fields inside the isGift block are direct children of this Column, so each one is
    // separated by the 12dp spacing.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // ── "Send as gift" toggle ─────────────────────────────────────────────────
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Unchecking only hides the gift details; this component does not clear the stored
            // names, phone or message in state.
            Checkbox(
                checked = state.isGift,
                onCheckedChange = onIsGiftChange
            )
            Text(
                text = stringResource(StringKeys.giftToggleLabel),
                style = AppTheme.typography.bodyLarge,
                color = AppTheme.colors.onSurface
            )
        }

        // ── Gift details (hidden when not a gift) ─────────────────────────────────
        if (state.isGift) {
            // Title and subtitle get their own Column with 4dp spacing, so they sit closer
            // together than the 12dp gaps of the outer Column.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(StringKeys.giftDetailsTitle),
                    style = AppTheme.typography.bodySmall,
                    color = AppTheme.colors.onSurface
                )
                Text(
                    text = stringResource(StringKeys.giftDetailsSubtitle),
                    style = AppTheme.typography.labelLarge,
                    color = AppTheme.colors.onSurfaceVariant
                )
            }

            InsomniaInputField(
                value = state.giftRecipientFirstName,
                onValueChange = onGiftRecipientFirstNameChange,
                label = stringResource(StringKeys.giftRecipientFirstNameLabel)
            )

            InsomniaInputField(
                value = state.giftRecipientLastName,
                onValueChange = onGiftRecipientLastNameChange,
                label = stringResource(StringKeys.giftRecipientLastNameLabel)
            )

            // Rejected input keeps the current phone value
            InsomniaInputField(
                value = state.giftRecipientPhone,
                onValueChange = { onGiftRecipientPhoneChange(it.takeIf(::isValidPhoneInput) ?: state.giftRecipientPhone) },
                label = stringResource(StringKeys.giftRecipientPhoneLabel),
                error = state.giftRecipientPhoneError?.resolveMessage(context),
                isError = state.giftRecipientPhoneError != null,
                visualTransformation = PhoneVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )

            // This flag defaults to false, so the checkbox appears only when the caller turns it
            // on, and only while isGift is true.
            if (state.shouldShowTextGiftUpdates) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When onShouldTextGiftUpdatesChange is null, taps are dropped and the box
                    // keeps showing shouldTextGiftUpdates, which defaults to true.
                    Checkbox(
                        checked = state.shouldTextGiftUpdates,
                        onCheckedChange = { onShouldTextGiftUpdatesChange?.invoke(it) }
                    )
                    Text(
                        text = stringResource(StringKeys.textGiftUpdatesLabel),
                        style = AppTheme.typography.bodyLarge,
                        color = AppTheme.colors.onSurface
                    )
                }
            }

            // ── Gift card message ─────────────────────────────────────────────────
            Text(
                text = stringResource(StringKeys.giftMessageTitle),
                style = AppTheme.typography.labelLarge,
                color = AppTheme.colors.onSurfaceVariant
            )

            // ── Info text ───────────────────────────────────────────────────────
            Text(
                text = stringResource(StringKeys.giftMessageInfo),
                style = AppTheme.typography.bodySmall,
                color = AppTheme.colors.onSurface
            )

            // Unlike the other inputs this field has no label, so the message title and info text
            // above it act as its heading; singleLine = false lets the message wrap over several
            // lines.
            InsomniaInputField(
                value = state.giftMessage,
                onValueChange = onGiftMessageChange,
                singleLine = false
            )
        }
    }
}
