/*
 * Draws a checkout card for contact details that shows either a collapsed summary row or an
 * expanded edit form, chosen by state.expanded. The card keeps no field values of its own. Names,
 * email, phone, prefix, errors and the text-updates toggle all come from ContactDetailsCardState,
 * and each edit goes back out through a callback, so nothing changes on screen until the caller
 * passes in new state. Tapping the header in either layout calls onExpandedChange with the
 * opposite of the current expansion. The phone field drops input that isValidPhoneInput rejects
 * and formats the number with the selected prefix's mask.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R
import design.components.DropdownMenuItemState
import design.components.Icon as ImageVectorIcon
import design.components.Image
import design.components.Switch
import design.components.Text
import textfield.DropdownField
import textfield.TextField
import app.theme.AppTheme
import transformation.MaskVisualTransformation
import validation.isValidPhoneInput

/**
 * onShouldTextOrderUpdatesChange is optional; when it is null the switch still shows
 * state.shouldTextOrderUpdates, but tapping it reports nothing, so the switch stays where it was.
 */
@Composable
fun ContactDetailsCard(
    state: ContactDetailsCardState,
    onExpandedChange: (Boolean) -> Unit,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onPhonePrefixSelected: (DropdownMenuItemState) -> Unit,
    modifier: Modifier = Modifier,
    onShouldTextOrderUpdatesChange: ((Boolean) -> Unit)? = null
) {
    // The context is read once here so that emailError and phoneError can be turned into display
    // text with asString(context) further down.
    val context = LocalContext.current

    when {
        state.expanded -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface)
                    .padding(vertical = 16.dp, horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Because it is remembered, the same interaction source is kept across
                // recompositions; with indication = null, a tap on the header shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // The whole header row collapses the card, but only by calling
                // onExpandedChange(false); the card stays expanded until the caller sets
                // state.expanded to false.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                onExpandedChange(false)
                            }
                        ),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title block all the width left over, which pushes the
                    // required marker and the collapse icon to the trailing edge.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.contact_details_title),
                            style = AppTheme.typography.titleMedium,
                            color = AppTheme.colors.onSurface
                        )
                        Text(
                            text = stringResource(R.string.contact_details_subtitle),
                            style = AppTheme.typography.bodyMedium,
                            color = AppTheme.colors.onSurfaceVariant
                        )
                    }
                    // The required marker depends only on state.required and appears in both
                    // layouts, whether or not the fields are filled in.
                    if (state.required) {
                        Image(
                            painter = painterResource(R.drawable.ic_required)
                        )
                    }
                    ImageVectorIcon(
                        imageVector = AppTheme.icons.collapse
                    )
                }
                TextField(
                    value = state.firstName,
                    onValueChange = onFirstNameChange,
                    label = stringResource(R.string.first_name)
                )
                TextField(
                    value = state.lastName,
                    onValueChange = onLastNameChange,
                    label = stringResource(R.string.last_name)
                )
                // The error look and the message both follow emailError: a null value gives no
                // error, and any non-null value turns the field red and shows its resolved text.
                TextField(
                    value = state.email,
                    onValueChange = onEmailChange,
                    label = stringResource(R.string.email),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    isError = state.emailError != null,
                    errorMessage = state.emailError?.asString(context)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // With no prefix selected, the dropdown shows an empty string. Its 0.6 weight
                    // against the phone field's 1 gives it 0.6/1.6, or 37.5%, of the row width
                    // left after the 5dp gap.
                    DropdownField(
                        selectedText = state.selectedPhonePrefix?.label ?: "",
                        label = stringResource(R.string.phone_prefix),
                        options = state.phonePrefixes,
                        modifier = Modifier.weight(0.6f),
                        onOptionSelected = { onPhonePrefixSelected(it) }
                    )
                    // Rejected input still calls onPhoneChange, passing the unchanged state.phone,
                    // so the caller gets a callback on every edit attempt.
                    TextField(
                        value = state.phone,
                        label = stringResource(R.string.phone_number),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        // Masks the number with the selected prefix's pattern when it has one
                        visualTransformation = if (!state.selectedPhonePrefix?.mask.isNullOrEmpty()) {
                            // The !! cannot fail here, because this branch runs only when the mask
                            // is neither null nor empty; the character '9' is passed along with
                            // it.
                            MaskVisualTransformation(state.selectedPhonePrefix?.mask!!, '9')
                        } else {
                            // A prefix with no mask, or no prefix at all, falls back to the
                            // default-constructed transformation.
                            MaskVisualTransformation()
                        },
                        isError = state.phoneError != null,
                        errorMessage = state.phoneError?.asString(context),
                        modifier = Modifier.weight(1f),
                        // Invalid input keeps the current number
                        onValueChange = { onPhoneChange(if (!isValidPhoneInput(it)) state.phone else it) }
                    )
                }
                // The opt-in row appears only when a non-empty message is given; a null or empty
                // message hides the switch altogether.
                if (!state.textOrderUpdatesMessage.isNullOrEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Switch(
                            checked = state.shouldTextOrderUpdates,
                            onCheckedChange = { onShouldTextOrderUpdatesChange?.invoke(it) }
                        )
                        // The !! depends on the isNullOrEmpty check above, which guarantees the
                        // message is not null here.
                        Text(
                            text = state.textOrderUpdatesMessage!!,
                            style = AppTheme.typography.bodySmall,
                            color = AppTheme.colors.onSurface
                        )
                    }
                }
            }
        }

    else -> {
        // In the collapsed layout, clickable comes after padding, so only the area inside the
        // 16dp/24dp padding reacts to a tap, and a tap asks the caller to expand.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface)
                .padding(vertical = 16.dp, horizontal = 24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onExpandedChange(true)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.contact_details_title),
                    style = AppTheme.typography.titleMedium,
                    color = AppTheme.colors.onSurface
                )
                // The subtitle comes from state.getUnexpandedSubTitle() instead of the fixed
                // subtitle resource the expanded header uses.
                Text(
                    text = state.getUnexpandedSubTitle(),
                    style = AppTheme.typography.bodyMedium,
                    color = AppTheme.colors.onSurfaceVariant
                )
            }
            if (state.required) {
                Image(
                    painter = painterResource(R.drawable.ic_required)
                )
            }
            // Kotlin's uppercase() does not depend on locale, so the action label is upper-cased
            // the same way whatever the device language.
            Text(
                text = stringResource(R.string.contact_details_action).uppercase(),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.onSurface
            )
            // The expand icon here and the collapse icon in the expanded header show which way a
            // tap will switch the card.
            ImageVectorIcon(
                imageVector = AppTheme.icons.expand
            )
       }
    }
    }
}
