/*
 * Holds everything GiftCard renders; only the two text-updates flags have defaults, so callers
 * supply every other field, including the nullable phone error.
 */
package ui.checkout.components

import app.error.GenericError

data class GiftCardUiState(
    val isGift: Boolean,
    val giftRecipientFirstName: String,
    val giftRecipientLastName: String,
    val giftRecipientPhone: String,
    val shouldTextGiftUpdates: Boolean = true,
    val giftMessage: String,
    val shouldShowTextGiftUpdates: Boolean = false,
    val giftRecipientPhoneError: GenericError?,
)
