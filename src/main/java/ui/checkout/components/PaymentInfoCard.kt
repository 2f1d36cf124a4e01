/*
 * Builds the checkout's payment section and the dialog that a hosted payment page opens for its
 * wallet popup. PaymentInfoCard is stateless: every value comes from PaymentInfoCardUiState and
 * every edit or click goes up through a callback, so the state holder decides what the flags show
 * next. The popup composable hands a fresh WebView to the page through the window-creation Message
 * the page produced. The remaining two functions only rename parameters and forward to the popup
 * composable and textfield.TextField.
 */
package ui.checkout.components

import android.annotation.SuppressLint
import android.os.Message
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import app.checkout.PaymentType
import app.theme.AppTheme
import com.syvanix.core.ui.data.FreedomPayCredentials
import com.syvanix.core.ui.data.FreedomPayError
import com.syvanix.insomnia.R
import design.components.ButtonSize
import design.components.Image
import design.components.PrimaryButton
import design.components.SecondaryButton
import design.components.Switch
import design.components.Text
import payments.PaymentMethod
import textfield.TextField

/**
 * The payment section of the checkouts: collapsed it shows the chosen method (subtitle), expanded
 * the store's payment methods and, for the chosen one, its card / school cash fields. Web payment
 * methods (FreedomPay card, Google Pay) open their hosted pages; the card page is composed by the
 * screen below this card, the Google Pay button here.
 */
@Composable
fun PaymentInfoCard(
    state: PaymentInfoCardUiState,
    onIsPaymentInfoExpandedChange: (Boolean) -> Unit,
    onPaymentMethodSelected: (PaymentMethod) -> Unit,
    onBillingZipcodeChange: (String) -> Unit,
    onCardNumberChange: (String) -> Unit,
    onCardholderNameChange: (String) -> Unit,
    onCvvChange: (String) -> Unit,
    onExpirationDateChange: (String) -> Unit,
    onShouldSaveCardChange: (Boolean) -> Unit,
    onAddCardClick: () -> Unit,
    onChangePaymentMethodClick: () -> Unit,
    onAddSchoolCashClick: () -> Unit,
    onNavaBucksNumberChange: (String) -> Unit,
    onNavaBucksPinChange: (String) -> Unit,
    onAddNewCardClick: () -> Unit,
    onFreedomPayCredentialsReceived: (FreedomPayCredentials) -> Unit,
    onFreedomPayError: (FreedomPayError) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spacedBy gap separates every child below, so the sections that the flags add need no
    // padding of their own.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The whole header row is the toggle: a tap passes the inverse of state.expanded up, and
        // the card changes only once the caller feeds the new value back.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onIsPaymentInfoExpandedChange(!state.expanded) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // weight(1f) gives the titles all the free width and pushes the required marker to the
            // row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Payment method",
                    style = AppTheme.typography.titleMedium,
                    color = AppTheme.colors.onSurface
                )
                // subtitle is shown through toString; null means nothing is chosen yet and shows
                // the prompt instead.
                Text(
                    text = state.subtitle?.toString() ?: "Choose how to pay",
                    style = AppTheme.typography.bodyMedium,
                    color = AppTheme.colors.onSurfaceVariant
                )
            }
            if (state.required) {
                Image(painter = painterResource(R.drawable.ic_required))
            }
        }
        // Returning from the Column lambda leaves only the header composed while collapsed, so
        // none of the fields below exist then.
        if (!state.expanded) return@Column

        // The method list and the change button are alternatives: exactly one of them is shown.
        if (state.shouldShowPaymentMethods) {
            state.paymentMethods.forEach { method ->
                if (method.id == PaymentType.GOOGLE_PAY_WEB.code.toString() && !method.embeddedLink.isNullOrEmpty()) {
                    // Only the web wallet method with a non-empty embeddedLink gets this web card;
                    // without a link it falls through to a plain PaymentMethodCard. Progress and
                    // OTP callbacks are ignored here, and the web view takes its size from
                    // state.webViewModifier, not from this card's modifier.
                    GooglePayCard(
                        state = method,
                        onProgressChanged = {},
                        onClick = onPaymentMethodSelected,
                        onFreedomPayOTPViewLoaded = {},
                        onFreedomPayCredentialsReceived = onFreedomPayCredentialsReceived,
                        onFreedomPayError = onFreedomPayError,
                        modifier = state.webViewModifier
                    )
                } else {
                    // Every other method is a selectable card that reports itself through
                    // onPaymentMethodSelected.
                    PaymentMethodCard(state = method, onClick = onPaymentMethodSelected)
                }
            }
        } else {
            SecondaryButton(
                text = "Change payment method",
                onClick = onChangePaymentMethodClick,
                size = ButtonSize.Small
            )
        }

        // This check is independent of the add-card form, so the button and the form can both show
        // when both flags are true.
        if (state.shouldShowSavedCards) {
            SecondaryButton(text = "Add new card", onClick = onAddNewCardClick, size = ButtonSize.Small)
        }

        // Each card field writes through its own callback while its shown value always comes back
        // from state, so a change the caller drops leaves the field as it was.
        if (state.shouldShowAddCard) {
            TextField(value = state.cardholderName, onValueChange = onCardholderNameChange, label = "Cardholder name")
            TextField(
                value = state.cardNumber,
                onValueChange = onCardNumberChange,
                label = "Card number",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            TextField(value = state.expirationDate, onValueChange = onExpirationDateChange, label = "Expiration (MM/YY)")
            // NumberPassword asks the keyboard for a numeric password pad.
            TextField(
                value = state.cvv,
                onValueChange = onCvvChange,
                label = "CVV",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            )
            TextField(value = state.billingZipcode, onValueChange = onBillingZipcodeChange, label = "Billing zip code")
            // The save toggle is nested inside the form, so it can only appear while the form
            // does.
            if (state.shouldShowSaveCard) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Switch(checked = state.shouldSaveCard, onCheckedChange = onShouldSaveCardChange)
                    Text(text = "Save this card", color = AppTheme.colors.onSurface)
                }
            }
            // enabled follows shouldEnableAddCard, so the field checks are made by the state
            // holder, not here.
            PrimaryButton(
                text = "Add card",
                onClick = onAddCardClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.shouldEnableAddCard
            )
        }

        // School cash has its own fields and callbacks and submits through onAddSchoolCashClick,
        // independently of the card form.
        if (state.shouldShowSchoolCash) {
            TextField(value = state.navaBucksNumber, onValueChange = onNavaBucksNumberChange, label = "Card number")
            TextField(value = state.navaBucksPin, onValueChange = onNavaBucksPinChange, label = "PIN")
            PrimaryButton(
                text = "Add school cash",
                onClick = onAddSchoolCashClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = state.shouldEnableAddSchoolCash
            )
        }
    }
}

/**
 * The Google Pay popup of the FreedomPay page: while shouldExecute, a dialog hosts the WebView the
 * page's window message (WebView.WebViewTransport) asks for.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun FreedomPayGooglePay(
    shouldExecute: Boolean,
    onDismiss: () -> Unit,
    freedomPayGooglePayResultMessage: Message?,
) {
    // The null check comes first, so without a message nothing is composed even when shouldExecute
    // is true.
    val message = freedomPayGooglePayResultMessage ?: return
    if (!shouldExecute) return
    // Dismissing only calls onDismiss; the dialog goes away once the caller sets shouldExecute to
    // false.
    Dialog(onDismissRequest = onDismiss) {
        // factory runs when the view enters composition and creates the WebView that will host the
        // popup.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // JavaScript and DOM storage are turned on before the WebView is handed over,
                    // so the popup page loads with them.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    (message.obj as? WebView.WebViewTransport)?.let { transport ->
                        transport.webView = this
                        // Setting transport.webView and then sending the message is how WebView's
                        // window creation works: the opener then loads the popup into this
                        // WebView. If obj is not a WebViewTransport, nothing is sent and the
                        // WebView stays empty.
                        message.sendToTarget()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/** The name the pickup checkout calls the Google Pay popup by. */
@Composable
fun FreedomPayGooglePayDialog(isVisible: Boolean, onDismiss: () -> Unit, message: Message?) =
    FreedomPayGooglePay(shouldExecute = isVisible, onDismiss = onDismiss, freedomPayGooglePayResultMessage = message)

/** The checkout form field (GiftCard): textfield.TextField with the error text under it. */
@Composable
fun InsomniaInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    error: String? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
) = TextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    label = label,
    isError = isError,
    errorMessage = error,
    keyboardOptions = keyboardOptions,
    visualTransformation = visualTransformation,
    singleLine = singleLine,
)
