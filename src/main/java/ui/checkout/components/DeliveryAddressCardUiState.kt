/*
 * Holds the values the delivery address card displays; the card reads them but never changes them.
 */
package ui.checkout.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syvanix.insomnia.R.string as StringKeys
import app.error.GenericError

data class DeliveryAddressCardUiState(
    val deliveryAddress: String,
    val homeAddress: String,
    val homeAddressPlaceHolder: String,
    val isGift: Boolean,
    val giftRecipientFirstName: String,
    val giftRecipientLastName: String,
    val giftRecipientPhone: String,
    val shouldTextGiftUpdates: Boolean,
    val giftMessage: String,
    val giftRecipientPhoneError: GenericError?,
) {
    /**
     * Returns the placeholder when it is non-empty. An empty placeholder gives the default label
     * resource. Because it calls stringResource, it must run inside composition.
     */
    @Composable
    fun getHomeAddressLabel(): String = homeAddressPlaceHolder.ifEmpty { stringResource(StringKeys.homeAddressDefaultLabel) }
}
