/*
 * Renders the checkout screen for a shipped order. The public route hands an injected view model
 * and navigation callbacks to a private screen composable. That screen collects the view model's
 * UI state and its order-placed flag, then draws sections for shipping, contact details, payment,
 * invoice totals and the place-order button. Every value shown is read from the single collected
 * UI state, and every user edit goes to a view model method reference. The screen holds no
 * editable state of its own beyond a scroll position and an interaction source. A completed order
 * is reported through onOrderPlaced once the flag turns true.
 */
package app.checkout.shipping

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.order.ui.HtmlText
import com.syvanix.core.ui.data.FreedomPayError
import design.components.Button
import design.components.ButtonSize
import design.components.CloseTopAppBar
import design.components.HorizontalDivider
import design.components.Icon as ImageVectorIcon
import design.components.LoadingIndicator
import design.components.SecondaryButton
import design.components.Text
import app.checkout2.Localizer
import com.syvanix.insomnia.R
import app.theme.AppTheme
import ui.checkout.components.ContactDetailsCard
import ui.checkout.components.ContactDetailsCardState
import ui.checkout.components.CookieDoughCard
import ui.checkout.components.CustomerSubscriptionsCard
import ui.checkout.components.DiscountCard
import ui.checkout.components.DiscountCardUiState
import ui.checkout.components.FreedomPayCreditCard
import ui.checkout.components.FreedomPayCreditCardUiState
import ui.checkout.components.FreedomPayGooglePay
import ui.checkout.components.InvoiceCard
import ui.checkout.components.InvoiceCardUiState
import ui.checkout.components.OtpCard
import ui.checkout.components.PaymentInfoCard
import ui.checkout.components.PaymentInfoCardUiState
import ui.checkout.components.SectionHeader
import ui.checkout.components.ShippingAddressCard
import ui.checkout.components.ShippingAddressCardState
import ui.checkout.components.ShippingMethodCard
import ui.checkout.components.ShippingMethodCardState

/**
 * Public entry point. viewModel defaults to a Hilt-provided instance scoped to the current
 * navigation destination, so callers normally pass only the navigation callbacks.
 */
@Composable
public fun ShippingCheckoutRoute(
   modifier: Modifier = Modifier,
   viewModel: ShippingCheckoutViewModel = hiltViewModel(),
   goBack: () -> Unit,
   onOrderPlaced: (String) -> Unit,
   onShowOrderSummaryClick: () -> Unit,
   onEditOrderClick: () -> Unit,
) {
   // Forwards every argument unchanged to the private screen, which takes the view model as a
   // required parameter.
   ShippingCheckoutScreen(
      viewModel = viewModel,
      goBack = goBack,
      onOrderPlaced = onOrderPlaced,
      modifier = modifier,
      onShowOrderSummaryClick = onShowOrderSummaryClick,
      onEditOrderClick = onEditOrderClick,
   )
}

@Composable
private fun ShippingCheckoutScreen(
   viewModel: ShippingCheckoutViewModel,
   goBack: () -> Unit,
   onOrderPlaced: (String) -> Unit,
   modifier: Modifier = Modifier,
   onShowOrderSummaryClick: () -> Unit,
   onEditOrderClick: () -> Unit,
) {
   // Needed only to format the subtotal price in the summary row.
   val context: Context = LocalContext.current

   // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The State
   // is read through getState at each use during composition, so any new state value triggers
   // recomposition of this screen.
   val uiState: State<ShippingCheckoutUiState> = viewModel.uiState.collectAsStateWithLifecycle()

   // Kept as its own flow, apart from uiState, because it is the key of the LaunchedEffect below.
   val orderPlaced: State<Boolean> = viewModel.orderPlaced.collectAsStateWithLifecycle()

   // The system back gesture calls the same goBack as the top bar's close button, so both exits
   // behave alike.
   BackHandler(onBack = goBack)

   // Notifies the caller once the view model reports the order as placed
   LaunchedEffect(key1 = getOrderPlaced(orderPlaced), block = {
      if (getOrderPlaced(orderPlaced)) {
         // The effect restarts only when the flag changes. The if stops onOrderPlaced from firing
         // on the first run, when the flag is still false. orderId is read from the current
         // uiState at the moment the effect runs, so the view model must set it before, or
         // together with, raising the flag.
         onOrderPlaced(getState(uiState).orderId)
      }
   })

   // While the screen is loading, only the indicator is shown. The early return skips everything
   // below, including the payment sheet and the overlay indicator at the end.
   if (getState(uiState).isScreenLoading) {
      LoadingIndicator()
      return
   }

   // Composed on every pass before the visible layout. shouldExecute decides whether it acts, and
   // dismissal and the result message travel through the view model's state.
   FreedomPayGooglePay(
      shouldExecute = getState(uiState).shouldShowFreedomPayGooglePay,
      onDismiss = viewModel::onFreedomPayGooglePayDismiss,
      freedomPayGooglePayResultMessage = getState(uiState).freedomPayGooglePayResultMessage,
   )

   // The outer column keeps the top bar fixed, while the inner column below scrolls.
   Column(modifier = modifier.fillMaxSize()) {
      CloseTopAppBar(goBack = goBack)

      // padding comes after verticalScroll, so the 16dp inset is applied inside the scrolled
      // content and scrolls along with it.
      Column(
         modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
         verticalArrangement = Arrangement.spacedBy(space = 24.dp),
      ) {
         // clickable is placed after the padding, so only the area inside the 16/24dp inset
         // responds to taps. indication = null removes the ripple, and remember keeps one
         // interaction source across recompositions.
         Row(
            modifier = Modifier
               .fillMaxWidth()
               .background(AppTheme.colors.surface)
               .padding(vertical = 16.dp, horizontal = 24.dp)
               .clickable(
                  interactionSource = remember { MutableInteractionSource() },
                  indication = null,
                  onClick = { onShowOrderSummaryClick() },
               ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
         ) {
            // weight(1f) gives the text column all leftover width, which pins the chevron to the
            // right edge under SpaceBetween.
            Column(
               modifier = Modifier.weight(1f),
               verticalArrangement = Arrangement.spacedBy(space = 2.dp),
            ) {
               Text(
                  text = "Show order summary",
                  color = AppTheme.colors.onSurface,
                  style = AppTheme.typography.body,
               )

               Row(
                  horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
                  verticalAlignment = Alignment.CenterVertically,
               ) {
                  Text(
                     text = "${getState(uiState).cartItemsCount} items",
                     color = AppTheme.colors.onSurface,
                     style = AppTheme.typography.label,
                  )

                  // The subtotal is turned into display text by Localizer with the composition's
                  // context.
                  Text(
                     text = Localizer.formatPrice(context, getState(uiState).subTotal),
                     color = AppTheme.colors.onSurface,
                     style = AppTheme.typography.body,
                  )
               }
            }

            ImageVectorIcon(AppTheme.icons.chevronRight)
         }

         HorizontalDivider(color = AppTheme.colors.divider)

         Column(modifier = Modifier.fillMaxWidth()) {
            SectionHeader(
               text = stringResource(R.string.shipping),
            )

            // The card state is rebuilt from uiState on each recomposition, so the card only
            // displays values and reports edits. Picking a listed location calls
            // setOrderShippingAddress, while typed edits go to the change handlers.
            ShippingAddressCard(
               state =
                  ShippingAddressCardState(
                     shippingAddress = getState(uiState).address,
                     homeAddress = getState(uiState).homeAddress,
                     shippingLocations = getState(uiState).shippingLocations,
                     homeAddressPlaceHolder = getState(uiState).homeAddressPlaceHolder,
                     isGift = getState(uiState).isGift,
                     giftRecipientFirstName = getState(uiState).giftRecipientFirstName,
                     giftRecipientLastName = getState(uiState).giftRecipientLastName,
                     giftRecipientPhone = getState(uiState).giftRecipientPhone,
                     giftMessage = getState(uiState).giftMessage,
                     giftRecipientPhoneError = getState(uiState).giftRecipientPhoneError,
                  ),
               onHomeAddressChange = viewModel::onHomeAddressChange,
               onShippingAddressChange = viewModel::onShippingAddressChange,
               onLocationSelected = viewModel::setOrderShippingAddress,
               onIsGiftChange = viewModel::onIsGiftChange,
               onGiftMessageChange = viewModel::onGiftMessageChange,
               onGiftRecipientFirstNameChange = viewModel::onGiftRecipientFirstNameChange,
               onGiftRecipientLastNameChange = viewModel::onGiftRecipientLastNameChange,
               onGiftRecipientPhoneChange = viewModel::onGiftRecipientPhoneChange,
            )

            HorizontalDivider(color = AppTheme.colors.divider)

            // Expansion is controlled by the view model's isShippingMethodExpanded. The card asks
            // for changes through onExpandedChange, and a saved method is reported separately from
            // a merely selected one.
            ShippingMethodCard(
               state =
                  ShippingMethodCardState(
                     expanded = getState(uiState).isShippingMethodExpanded,
                     required = getState(uiState).isShippingMethodRequired,
                     subtitle = getState(uiState).shippingMethodSubtitle,
                     shippingMethods = getState(uiState).shippingMethods,
                  ),
               onShippingMethodSaved = viewModel::onShippingMethodSaved,
               onExpandedChange = viewModel::onIsShippingMethodExpandedChange,
               onShippingMethodSelected = viewModel::onShippingMethodSelected,
            )
         }

         Column(modifier = Modifier.fillMaxWidth()) {
            SectionHeader(
               text = stringResource(R.string.contact_details),
            )

            // The card's required flag is fed from isContactDetailsInvalid, so it turns on when
            // the view model judges the details invalid. Error texts for email and phone also come
            // from state, not from the card.
            ContactDetailsCard(
               state =
                  ContactDetailsCardState(
                     required = getState(uiState).isContactDetailsInvalid,
                     expanded = getState(uiState).isContactDetailsExpanded,
                     firstName = getState(uiState).firstName,
                     lastName = getState(uiState).lastName,
                     email = getState(uiState).email,
                     phone = getState(uiState).phone,
                     emailError = getState(uiState).emailError,
                     phoneError = getState(uiState).phoneError,
                     phonePrefixes = getState(uiState).phonePrefixes,
                     selectedPhonePrefix = getState(uiState).selectedPhonePrefix,
                  ),
               onExpandedChange = viewModel::onIsContactDetailsExpandedChange,
               onFirstNameChange = viewModel::onFirstNameChange,
               onLastNameChange = viewModel::onLastNameChange,
               onEmailChange = viewModel::onEmailChange,
               onPhoneChange = viewModel::onPhoneChange,
               onPhonePrefixSelected = viewModel::onPhonePrefixSelected,
            )
         }

         Column(modifier = Modifier.fillMaxWidth()) {
            SectionHeader(
               text = stringResource(R.string.payment),
            )

            // The applied discount shown is firstDiscount from the state.
            DiscountCard(
               state =
                  DiscountCardUiState(
                     discountCode = getState(uiState).discountCode,
                     discountCodeError = getState(uiState).discountCodeError,
                     appliedDiscountId = getState(uiState).firstDiscount,
                     shouldShowGiftCard = getState(uiState).shouldShowGiftCard,
                  ),
               onDiscountCodeChange = viewModel::onDiscountCodeChange,
               onApplyDiscountClick = viewModel::onApplyDiscountClick,
               onRemoveDiscountClick = viewModel::onRemoveDiscountClick,
            )

            HorizontalDivider(color = AppTheme.colors.divider)

            // The same two card-form callbacks are also passed to the inline card form below. This
            // card only receives the flags that decide which payment inputs it shows.
            PaymentInfoCard(
               state =
                  PaymentInfoCardUiState(
                     isPaymentInfoRequired = getState(uiState).isPaymentInfoRequired,
                     isPaymentInfoExpanded = getState(uiState).isPaymentInfoExpanded,
                     paymentInfoSubtitle = getState(uiState).paymentInfoSubtitle,
                     paymentMethods = getState(uiState).paymentMethods,
                     isPaymentSelectionHidden = getState(uiState).isPaymentSelectionHidden,
                     shouldShowAddCard = getState(uiState).shouldShowAddCard,
                     shouldShowSaveCard = getState(uiState).shouldShowSaveCard,
                     shouldShowSavedCards = getState(uiState).shouldShowSavedCards,
                     isSchoolCashSelected = getState(uiState).isSchoolCashSelected,
                     cardholderName = getState(uiState).cardholderName,
                     cardNumber = getState(uiState).cardNumber,
                     expirationDate = getState(uiState).expirationDate,
                     cvv = getState(uiState).cvv,
                     billingZipcode = getState(uiState).billingZipcode,
                     shouldSaveCard = getState(uiState).shouldSaveCard,
                     navaBucksNumber = getState(uiState).navaBucksNumber,
                     navaBucksPin = getState(uiState).navaBucksPin,
                     isCardDetailsComplete = getState(uiState).isCardDetailsComplete,
                     hasNavaBucksDetails = getState(uiState).hasNavaBucksDetails,
                     shouldShowFreedomPayCreditCard = getState(uiState).shouldShowFreedomPayCreditCard,
                     freedomPayCreditCardUrl = getState(uiState).freedomPayCreditCardUrl,
                  ),
               onIsPaymentInfoExpandedChange = viewModel::onIsPaymentInfoExpandedChange,
               onPaymentMethodSelected = viewModel::onPaymentMethodSelected,
               onBillingZipcodeChange = viewModel::onBillingZipcodeChange,
               onCardNumberChange = viewModel::onCardNumberChange,
               onCardholderNameChange = viewModel::onCardholderNameChange,
               onCvvChange = viewModel::onCvvChange,
               onExpirationDateChange = viewModel::onExpirationDateChange,
               onShouldSaveCardChange = viewModel::onShouldSaveCardChange,
               onAddCardClick = viewModel::onAddCardClick,
               onChangePaymentMethodClick = viewModel::onChangePaymentMethodClick,
               onAddSchoolCashClick = viewModel::onAddSchoolCashClick,
               onNavaBucksNumberChange = viewModel::onNavaBucksNumberChange,
               onNavaBucksPinChange = viewModel::onNavaBucksPinChange,
               onAddNewCardClick = viewModel::onAddNewCardClick,
               onFreedomPayCredentialsReceived = viewModel::onFreedomPayCredentialsReceived,
               onFreedomPayError = viewModel::onFreedomPayError,
            )

            // The inline card form and its change-method button appear under the payment card only
            // while shouldShowFreedomPayCreditCard is true.
            if (getState(uiState).shouldShowFreedomPayCreditCard) {
               Column(
                  modifier = Modifier
                     .fillMaxWidth()
                     .background(AppTheme.colors.surface)
                     .padding(vertical = 16.dp, horizontal = 24.dp),
                  verticalArrangement = Arrangement.spacedBy(space = 12.dp),
               ) {
                  FreedomPayCreditCard(
                     state =
                        FreedomPayCreditCardUiState(
                           freedomPayCreditCardUrl = getState(uiState).freedomPayCreditCardUrl,
                           shouldShowSaveCard = getState(uiState).shouldShowSaveCard,
                           shouldShowWebView = getState(uiState).shouldShowWebView,
                           shouldExecuteCustomEvent = getState(uiState).shouldExecuteCustomEvent,
                           errorMessage = getState(uiState).errorMessage,
                           reason = getState(uiState).reason,
                        ),
                     onFreedomPayCredentialsReceived = viewModel::onFreedomPayCredentialsReceived,
                     onFreedomPayError = { freedomPayError: FreedomPayError ->
                        viewModel.onFreedomPayError(freedomPayError)
                        viewModel.dismissFreedomPayCreditCard()
                     },
                  )

                  // Uses the same handler as PaymentInfoCard's change-method action, so both
                  // controls lead to the same view model path.
                  SecondaryButton(
                     text = stringResource(R.string.change_payment_method),
                     onClick = viewModel::onChangePaymentMethodClick,
                     modifier = Modifier.align(Alignment.CenterHorizontally),
                     size = ButtonSize.Small,
                  )
               }
            }

            // The divider sits inside the condition, so no stray divider is left when the rewards
            // card is hidden.
            if (getState(uiState).shouldShowCookieDough) {
               HorizontalDivider(color = AppTheme.colors.divider)

               CookieDoughCard(
                  loyaltyRewards = getState(uiState).loyaltyRewards,
                  shouldUseCookieDough = getState(uiState).shouldUseCookieDough,
                  onShouldUseCookieDoughChange = viewModel::onShouldUseCookieDoughChange,
               )
            }
         }

         // amounts is built with + from invoiceTotals and invoiceDiscounts. Tapping the invoice
         // calls onEditOrderClick, which leaves the screen to edit the order.
         InvoiceCard(
            state =
               InvoiceCardUiState(
                  cartItemsCount = getState(uiState).cartItemsCount,
                  titles = getState(uiState).invoiceProducts,
                  amounts = getState(uiState).invoiceTotals + getState(uiState).invoiceDiscounts,
                  total = getState(uiState).total,
                  showTotalTaxesDetails = getState(uiState).shouldShowTaxesUnderTotal,
                  totalTitles = getState(uiState).totalTitles,
                  points = getState(uiState).points,
               ),
            onClick = onEditOrderClick,
         )

         // The subscriptions card is left out entirely when the list is empty, rather than shown
         // blank.
         if (getState(uiState).customerSubscriptions.isNotEmpty()) {
            CustomerSubscriptionsCard(
               customerSubscriptions = getState(uiState).customerSubscriptions,
               onCustomerSubscriptionChange = viewModel::onCustomerSubscriptionChange,
            )
         }

         // The code input appears only while the view model requires it, and each keystroke goes
         // straight to onOtpChange.
         if (getState(uiState).isOtpRequired) {
            OtpCard(
               otp = getState(uiState).otp,
               onOtpChange = viewModel::onOtpChange,
            )
         }

         // Enabled only while isShippingInfoIncomplete is false. placeOrder returns nothing here,
         // and success comes back through the orderPlaced flag and the effect above.
         Button(
            text = stringResource(R.string.place_order),
            onClick = viewModel::placeOrder,
            modifier = Modifier.fillMaxWidth(),
            enabled = !getState(uiState).isShippingInfoIncomplete,
         )

         Column(modifier = Modifier.fillMaxWidth()) {
            // Each disclaimer string is rendered as HTML in list order. An empty list leaves an
            // empty column.
            getState(uiState)
               .disclaimers
               .forEach { disclaimers ->
                  HtmlText(
                     html = disclaimers,
                  )
               }
         }
      }
   }

   // Emitted after the layout, so it appears in addition to the content. The screen-loading branch
   // near the top replaces the content instead.
   if (getState(uiState).isLoading) {
      LoadingIndicator()
   }
}

/**
 * Reads State.value during composition, which subscribes the caller to changes. Each call within
 * one composition pass returns the same snapshot.
 */
private fun getState(state: State<ShippingCheckoutUiState>): ShippingCheckoutUiState {
   return state.value
}

/**
 * Serves both as the LaunchedEffect key and as the check inside it, so both see the same value
 * within one pass.
 */
private fun getOrderPlaced(state: State<Boolean>): Boolean {
   return state.value
}
