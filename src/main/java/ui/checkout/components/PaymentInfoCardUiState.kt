/*
 * Holds one immutable snapshot of everything a payment-info card needs: its visibility and enabled
 * flags, the list of methods, and the text of each card, school-cash and hosted-payment field.
 */
package ui.checkout.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import payments.PaymentMethod

/**
 * Changes are made with copy. The default webViewModifier fills the width, and because size cannot
 * widen past the incoming width constraint it ends up full width and 80dp tall.
 */
data class PaymentInfoCardUiState(
    val required: Boolean,
    val expanded: Boolean,
    val subtitle: Any?,
    val paymentMethods: List<PaymentMethod>,
    val shouldShowPaymentMethods: Boolean,
    val shouldShowSavedCards: Boolean,
    val shouldShowAddCard: Boolean,
    val shouldShowSchoolCash: Boolean,
    val shouldShowSaveCard: Boolean,
    val cardholderName: String,
    val cardNumber: String,
    val expirationDate: String,
    val cvv: String,
    val billingZipcode: String,
    val shouldSaveCard: Boolean,
    val navaBucksNumber: String,
    val navaBucksPin: String,
    val shouldEnableAddCard: Boolean,
    val shouldEnableAddSchoolCash: Boolean,
    val shouldShowFreedomPayCreditCard: Boolean,
    val freedomPayUrl: String,
    val webViewModifier: Modifier = Modifier
        .fillMaxWidth()
        .size(80.dp)
)
