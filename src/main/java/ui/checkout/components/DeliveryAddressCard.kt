/*
 * Renders a checkout card that is either expanded into a delivery address form with gift options
 * or collapsed into a summary row. Whether it is expanded is remembered locally, starts as true,
 * and is lost if the card leaves composition. Every shown value comes from
 * DeliveryAddressCardUiState, and each edit goes up through a callback instead of being stored
 * here. The gift section goes to GiftCard, which gets the matching fields copied into a
 * GiftCardUiState.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syvanix.insomnia.R.string as StringKeys
import design.components.Icon as ImageVectorIcon
import design.components.Text
import app.theme.AppTheme
import textfield.TextField

/**
 * The card only reads its state, so a field changes on screen only after the caller passes back a
 * new state holding the value it got from the matching callback.
 */
@Composable
fun DeliveryAddressCard(
    state: DeliveryAddressCardUiState,
    onHomeAddressChange: (String) -> Unit,
    onIsGiftChange: (Boolean) -> Unit,
    onGiftRecipientFirstNameChange: (String) -> Unit,
    onGiftRecipientLastNameChange: (String) -> Unit,
    onGiftRecipientPhoneChange: (String) -> Unit,
    onShouldTextGiftUpdatesChange: (Boolean) -> Unit,
    onGiftMessageChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tapping the header row switches between the full form and the collapsed summary.
    var isExpanded by remember { mutableStateOf(true) }
    // Both branches apply the caller's modifier to their own root, so size or placement set by the
    // caller holds for whichever layout is showing.
    if (isExpanded) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Only this header row toggles the expanded form, so taps in the fields below never
            // collapse it. With indication set to null, a tap shows no ripple.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { isExpanded = !isExpanded },
                    ),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Giving the text column weight 1f makes it take all leftover width, which keeps
                // the icon pushed to the row's end even when the address text is short.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    Text(
                        text = stringResource(StringKeys.deliveryAddressTitle),
                        style = AppTheme.typography.body1,
                        color = AppTheme.colors.onBackground,
                    )
                    Text(
                        text = state.deliveryAddress,
                        style = AppTheme.typography.body2,
                        color = AppTheme.colors.secondary,
                    )
                }
                ImageVectorIcon(AppTheme.icons.edit)
            }
            // The label is resolved through getHomeAddressLabel, so an empty placeholder falls
            // back to the default label resource.
            TextField(
                value = state.homeAddress,
                onValueChange = { onHomeAddressChange(it) },
                label = state.getHomeAddressLabel(),
            )
            // shouldShowTextGiftUpdates is always passed as true from this card. The phone error
            // is passed through unchanged, so whoever builds the state decides validation.
            GiftCard(
                state = GiftCardUiState(
                    isGift = state.isGift,
                    giftRecipientFirstName = state.giftRecipientFirstName,
                    giftRecipientLastName = state.giftRecipientLastName,
                    giftRecipientPhone = state.giftRecipientPhone,
                    shouldTextGiftUpdates = state.shouldTextGiftUpdates,
                    giftMessage = state.giftMessage,
                    shouldShowTextGiftUpdates = true,
                    giftRecipientPhoneError = state.giftRecipientPhoneError
                ),
                onIsGiftChange = onIsGiftChange,
                onGiftRecipientFirstNameChange = onGiftRecipientFirstNameChange,
                onGiftRecipientLastNameChange = onGiftRecipientLastNameChange,
                onGiftRecipientPhoneChange = onGiftRecipientPhoneChange,
                onGiftMessageChange = onGiftMessageChange,
                onShouldTextGiftUpdatesChange = onShouldTextGiftUpdatesChange
            )
        }
    } else {
        // Because clickable comes after padding, only the area inside the 24dp horizontal and 16dp
        // vertical padding reacts to a tap. Taps on that outer margin do not expand the card.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { isExpanded = !isExpanded },
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = stringResource(StringKeys.deliveryAddressTitle),
                    style = AppTheme.typography.body1,
                    color = AppTheme.colors.onBackground,
                )
                Text(
                    text = state.deliveryAddress,
                    style = AppTheme.typography.body2,
                    color = AppTheme.colors.secondary,
                )
            }
            // The label is uppercased at runtime, so the string resource can be written in any
            // case.
            Text(
                text = stringResource(StringKeys.collapsedActionLabel).uppercase(),
                style = AppTheme.typography.body2,
                color = AppTheme.colors.onBackground,
            )
            ImageVectorIcon(AppTheme.icons.expand)
        }
    }
}
