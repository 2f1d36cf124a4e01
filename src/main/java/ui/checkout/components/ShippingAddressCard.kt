/*
 * Renders the shipping step of checkout as a stateless form. Every value shown comes from
 * ShippingAddressCardState, and each edit or tap is only passed up through its callback. The
 * caller must feed the new value back in through state before the screen shows the change. The
 * card itself stores nothing. It shows a shipping-address field, the matching location
 * suggestions, a home-address field and the gift section.
 */
package ui.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.LocationSearch
import com.syvanix.insomnia.R.string as StringKeys
import design.components.Text
import textfield.TextField
import app.theme.AppTheme

@Composable
fun ShippingAddressCard(
    state: ShippingAddressCardState,
    onShippingAddressChange: (String) -> Unit,
    onHomeAddressChange: (String) -> Unit,
    onShippingLocationSelected: (LocationSearch) -> Unit,
    onIsGiftChange: (Boolean) -> Unit,
    onGiftRecipientFirstNameChange: (String) -> Unit,
    onGiftRecipientLastNameChange: (String) -> Unit,
    onGiftRecipientPhoneChange: (String) -> Unit,
    onGiftMessageChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.surface)
            .padding(vertical = 16.dp, horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The shipping placeholder comes from a string resource, while the home-address
        // placeholder below is supplied through state.
        TextField(
            value = state.shippingAddress,
            onValueChange = onShippingAddressChange,
            placeholder = stringResource(StringKeys.shippingAddress)
        )

        // The suggestion list has no scroll container of its own, so every location in the list
        // adds height to the card.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start
        ) {
            state.shippingLocations.forEach { location ->
                Text(
                    text = location.id.orEmpty(),
                    color = AppTheme.colors.text,
                    style = AppTheme.typography.label,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { onShippingLocationSelected(location) }
                        .padding(16.dp)
                )
            }
        }

        TextField(
            value = state.homeAddress,
            onValueChange = onHomeAddressChange,
            placeholder = state.homeAddressPlaceHolder
        )

        // The gift fields and the phone error are copied into a new GiftCardUiState on every
        // recomposition. The gift callbacks are passed through unchanged.
        GiftCard(
            state = GiftCardUiState(
                isGift = state.isGift,
                giftRecipientFirstName = state.giftRecipientFirstName,
                giftRecipientLastName = state.giftRecipientLastName,
                giftRecipientPhone = state.giftRecipientPhone,
                giftMessage = state.giftMessage,
                giftRecipientPhoneError = state.giftRecipientPhoneError
            ),
            onIsGiftChange = onIsGiftChange,
            onGiftRecipientFirstNameChange = onGiftRecipientFirstNameChange,
            onGiftRecipientLastNameChange = onGiftRecipientLastNameChange,
            onGiftRecipientPhoneChange = onGiftRecipientPhoneChange,
            onGiftMessageChange = onGiftMessageChange
        )
    }
}
